/*
 * Declares the contract for a pluggable HTTP client: doRequest takes a URL and an argument string
 * and returns a Result. A Result carries a parsed JSON response, the raw body, the header text and
 * any exception. A Result is created only through Result.newBuilder(), whose setters chain and
 * whose build() copies the builder's current values into final fields.
 */
package com.ss.videoarch.liveplayer;

import org.json.JSONObject;

public interface INetworkClient {

    Result doRequest(String url, String args);

    class Result {
        public final JSONObject response;
        public final String body;
        public final String header;
        public final Exception e;

        /**
         * Any field never set on the builder stays null in the Result.
         */
        private Result(Builder builder) {
            this.response = builder.response;
            this.body = builder.body;
            this.header = builder.header;
            this.e = builder.e;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            JSONObject response;
            String body;
            String header;
            Exception e;

            private Builder() {
            }

            public Result build() {
                return new Result(this);
            }

            public Builder setResponse(JSONObject response) {
                this.response = response;
                return this;
            }

            public Builder setBody(String body) {
                this.body = body;
                return this;
            }

            public Builder setHeader(String header) {
                this.header = header;
                return this;
            }

            public Builder setException(Exception e) {
                this.e = e;
                return this;
            }
        }
    }
}
