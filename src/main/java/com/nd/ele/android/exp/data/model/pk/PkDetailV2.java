package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A PK exam as its prepare page shows it, with the rival the user last met (if any).
 */
public class PkDetailV2 {

    @JsonProperty("pk_vo")
    private PkVo pkVo;

    @JsonProperty("rival")
    private Rival rival;

    public PkVo getPkVo() {
        return pkVo;
    }

    public Rival getRival() {
        return rival;
    }

    public static class Rival {

        @JsonProperty("user_id")
        private long userId;

        @JsonProperty("name")
        private String name;

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
