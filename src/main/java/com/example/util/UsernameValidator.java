package com.example.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UsernameValidator {

    private Pattern pattern;
    private Matcher matcher;

    /**
     * The whole string must be 3 to 15 letters, digits, underscores or hyphens: "ab" fails and
     * "john_doe-1" passes.
     */
    private static final String USERNAME_PATTERN = "^[A-Za-z0-9_-]{3,15}$";

    public UsernameValidator() {
        pattern = Pattern.compile(USERNAME_PATTERN);
    }

    /**
     * Validate username with regular expression
     *
     * @param username username for validation
     * @return true valid username, false invalid username
     */
    public boolean validate(final String username) {

        // A null username throws NullPointerException here rather than returning false.
        matcher = pattern.matcher(username);
        return matcher.matches();

    }
}
