package com.nd.ent.dialog;

/**
 * Stand-in for the maker's dialog library: the texts of a GeneralDialogFragment.
 */
public class DialogParam {

    String title;
    String message;
    String negativeText;
    String positiveText;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final DialogParam mParam = new DialogParam();

        public Builder setTitle(String title) {
            mParam.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            mParam.message = message;
            return this;
        }

        public Builder setNegativeText(String text) {
            mParam.negativeText = text;
            return this;
        }

        public Builder setPositionText(String text) {
            mParam.positiveText = text;
            return this;
        }

        public DialogParam build() {
            return mParam;
        }
    }
}
