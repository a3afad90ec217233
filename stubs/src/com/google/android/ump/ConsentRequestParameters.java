// Stand-in for the UMP ConsentRequestParameters and its Builder.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
