package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Whether an action is allowed; when not, what to do instead (code "redirect" with a cmp link,
 * or "prompt" with a message).
 */
public class ActionRules {

    @JsonProperty("result")
    private boolean result;

    @JsonProperty("action")
    private Action action;

    public boolean isResult() {
        return result;
    }

    public Action getAction() {
        return action;
    }

    public static class Action {

        @JsonProperty("code")
        private String code;

        @JsonProperty("message")
        private String message;

        @JsonProperty("params")
        private Params params;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public Params getParams() {
            return params;
        }

        public static class Params {

            @JsonProperty("cmp_link")
            private String cmpLink;

            public String getCmpLink() {
                return cmpLink;
            }
        }
    }
}
