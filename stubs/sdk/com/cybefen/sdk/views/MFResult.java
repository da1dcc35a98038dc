// Stand-in for com.cybefen.sdk.views.MFResult of the payment SDK (not served by any registry): the
// answer of an MFSDK call, Success with its response or Fail with an error.
package com.cybefen.sdk.views;

public abstract class MFResult<T> {

    private MFResult() {
    }

    public static final class Success<T> extends MFResult<T> {

        private final T response;

        public Success(T response) {
            this.response = response;
        }

        public T getResponse() {
            return response;
        }
    }

    @SuppressWarnings("rawtypes")
    public static final class Fail extends MFResult {

        private final String error;

        public Fail(String error) {
            this.error = error;
        }

        public String getError() {
            return error;
        }
    }
}
