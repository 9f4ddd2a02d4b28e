/*
 * Holds member-form regex patterns as mutable static strings; each getter returns the current
 * value and each setter replaces it for the whole process, so a change affects every later caller.
 */
package com.ixvovo.mmrmbase.helper;

/**
 * <p>
 * Validation pattern
 * </p>
 */
public class MemberValidationPattern {

    /**
     * Accepts any string without whitespace characters; it does not check for an at sign or a
     * domain.
     */
    public static String EMAIL_PATTERN = "^\\S*$";
    public static String MOBILE_PATTERN = "^\\w{10}";
    public static String NAME_PATTERN = "";
    /**
     * Requires at least one letter and one digit through the two lookaheads, and a total length of
     * 6 to 12 characters of any kind, so abc123 matches while abcdef and abc12 fail.
     */
    public static String PASSWORD_PATTERN = "^(?=.*[A-Za-z])(?=.*\\d)[\\w\\W]{6,12}$";
    public static String SECURITY_QUESTION_ANSWER_PATTERN = "";

    public static String getEmailPattern() {
        return EMAIL_PATTERN;
    }

    public static String getMobilePattern() {
        return MOBILE_PATTERN;
    }

    public static String getNamePattern() {
        return NAME_PATTERN;
    }

    public static String getPasswordPattern() {
        return PASSWORD_PATTERN;
    }

    public static String getSecurityQuestionAnswerPattern() {
        return SECURITY_QUESTION_ANSWER_PATTERN;
    }

    public static void setEmailPattern(String emailPattern) {
        MemberValidationPattern.EMAIL_PATTERN = emailPattern;
    }

    public static void setMobilePattern(String mobilePattern) {
        MemberValidationPattern.MOBILE_PATTERN = mobilePattern;
    }

    public static void setNamePattern(String namePattern) {
        MemberValidationPattern.NAME_PATTERN = namePattern;
    }

    public static void setPasswordPattern(String passwordPattern) {
        MemberValidationPattern.PASSWORD_PATTERN = passwordPattern;
    }

    public static void setSecurityQuestionAnswerPattern(String sqaPattern) {
        MemberValidationPattern.SECURITY_QUESTION_ANSWER_PATTERN = sqaPattern;
    }
}
