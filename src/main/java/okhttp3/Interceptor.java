package okhttp3;

/**
 * Observes, modifies, and potentially short-circuits requests going out and the corresponding
 * responses coming back in. Typically interceptors add, remove, or transform headers on the request
 * or response.
 */
public interface Interceptor {
  /**
   * Must return a response, either from chain.proceed or built without calling it.
   */
  Response intercept(Chain chain);

  /**
   * Links one interceptor to the rest; proceed hands the request to the next link.
   */
  interface Chain {
    Response proceed(Request request);

    /**
     * Returns the call this chain belongs to.
     */
    Call call();

    Request request();
  }
}
