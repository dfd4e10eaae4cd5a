package com.b.a;

/**
 * Stand-in for the logging library's format settings: the tag the lines are written under.
 * Built by {@code l.a().a(tag).a()}.
 */
public class l {

    final String tag;

    private l(Builder builder) {
        tag = builder.tag;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String tag = "LOGGER";

        public Builder a(String tag) {
            this.tag = tag;
            return this;
        }

        public l a() {
            return new l(this);
        }
    }
}
