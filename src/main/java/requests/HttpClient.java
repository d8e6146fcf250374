package requests;

import config.RequestOptions;

/**
 * Runs a request for a response of the given type.
 */
public interface HttpClient {
    /**
     * responseType is a plain Object, so the compiler does not check what callers pass.
     */
    ApiResponse execute(Object responseType, RequestOptions options);
}
