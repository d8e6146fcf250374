package config;

/**
 * Options an HttpClient applies to one request.
 */
public final class RequestOptions {
}
