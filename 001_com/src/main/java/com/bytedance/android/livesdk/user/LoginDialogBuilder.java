/*
 * Holds one login request in public fields and fills them through a fluent Builder. create(),
 * builder() and newBuilder() each give a new Builder. Its setters and their aliases write into one
 * instance that the Builder made when it was constructed, and each returns the Builder for
 * chaining. build() hands back that same instance, so a setter called afterwards still changes it.
 * No builder method sets requestPage, eventName or extraParams, so callers write those on the
 * built object directly.
 */
package com.bytedance.android.livesdk.user;

import java.util.HashMap;
import java.util.Map;

/**
 * What a login request asks the host for: the texts of the login prompt and the tracking values that
 * IUserCenter.login hands to the host (enterFrom, enterMethod, requestPage, actionType, eventName,
 * extraParams). Made by {@link #create()} (also named builder() and newBuilder()).
 */
public final class LoginDialogBuilder {
    public String title;
    public String subtitle;
    public String content;
    public String message;
    public String imageUrl;
    public String source;
    /**
     * Starts at -1 while the other int fields start at 0, so a request that never calls
     * setFromType or fromType carries -1.
     */
    public int fromType = -1;
    public int requestType;
    public int type;
    public String enterFrom;
    public String enterMethod;
    public String requestPage;
    public String actionType;
    public String liveType;
    public String eventName;
    /**
     * Starts as an empty map rather than null, so entries can be put into it on the built object
     * without a check; no builder method touches it.
     */
    public Map<String, String> extraParams = new HashMap<>();

    public static Builder create() {
        return new Builder();
    }

    public static Builder builder() {
        return create();
    }

    public static Builder newBuilder() {
        return create();
    }

    public static final class Builder {
        /**
         * Made once per Builder; every setter writes here and build returns it, so one Builder
         * yields exactly one object.
         */
        private final LoginDialogBuilder params = new LoginDialogBuilder();

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        /**
         * setMsg, setPrompt and message all end in setMessage, so whichever of them is called last
         * decides the message.
         */
        public Builder setMsg(String message) {
            return setMessage(message);
        }

        public Builder setPrompt(String message) {
            return setMessage(message);
        }

        public Builder setImageUrl(String imageUrl) {
            params.imageUrl = imageUrl;
            return this;
        }

        public Builder setSource(String source) {
            params.source = source;
            return this;
        }

        /**
         * Stores the number as its decimal text, e.g. setSource(3) gives source "3", replacing any
         * string source set before.
         */
        public Builder setSource(int source) {
            return setSource(String.valueOf(source));
        }

        public Builder setFromType(int fromType) {
            params.fromType = fromType;
            return this;
        }

        public Builder setRequestType(int requestType) {
            params.requestType = requestType;
            return this;
        }

        public Builder setType(int type) {
            params.type = type;
            return this;
        }

        public Builder setEnterFrom(String enterFrom) {
            params.enterFrom = enterFrom;
            return this;
        }

        public Builder setEnterMethod(String enterMethod) {
            params.enterMethod = enterMethod;
            return this;
        }

        public Builder setActionType(String actionType) {
            params.actionType = actionType;
            return this;
        }

        public Builder setLiveType(String liveType) {
            params.liveType = liveType;
            return this;
        }


        /** The setters under the names the bridge's login method uses. */
        public Builder message(String message) {
            return setMessage(message);
        }

        public Builder imageUrl(String imageUrl) {
            return setImageUrl(imageUrl);
        }

        public Builder fromType(int fromType) {
            return setFromType(fromType);
        }

        public Builder source(String source) {
            return setSource(source);
        }

        public Builder enterFrom(String enterFrom) {
            return setEnterFrom(enterFrom);
        }

        public Builder actionType(String actionType) {
            return setActionType(actionType);
        }

        /**
         * Returns the Builder's own instance, not a copy: two build calls give the same object,
         * and later setter calls change it too.
         */
        public LoginDialogBuilder build() {
            return params;
        }
    }
}
