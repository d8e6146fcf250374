package requests;

/**
 * What an HttpClient returns for a request.
 */
public interface ApiResponse {
}
