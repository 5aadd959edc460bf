/*
 * Holds one user report as plain public string fields, and is Serializable so it can be passed as
 * a whole. The three-argument constructor fills the text fields and sets fixed defaults for the
 * rest, while the empty constructor leaves every field null for callers that fill them through the
 * setters.
 */
package com.jalvolio.farinellibreathing.model;

import java.io.Serializable;

public class ContactUsModel implements Serializable {

    /**
     * The fields are public and also have getters and setters, so both paths read and write the
     * same value.
     */
    public String email;
    public String readable;
    public String reportType;
    public String userText;
    public String zReportA;
    public String zReportB;
    public String zReportC;
    public String zReportD;
    public String hasScreenshot;

    /**
     * Leaves every field null, unlike the other constructor, so callers must set each one they
     * read.
     */
    public ContactUsModel() {

    }

    public ContactUsModel(String Readable, String ReportType, String UserText) {

        // Email and the four zReport fields start as "" rather than null, so readers get an empty
        // string until a setter runs.
        this.email = "";
        this.readable = Readable;
        this.reportType = ReportType;
        this.userText = UserText;
        this.zReportA = "";
        this.zReportB = "";
        this.zReportC = "";
        this.zReportD = "";
        // The screenshot flag is a string, not a boolean, and it starts as "n" until
        // setHasScreenshot replaces it.
        this.hasScreenshot = "n";
    }

    public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }

    public String getReadable() {
        return readable;
    }
    public void setReadable(String readable) {
        this.readable = readable;
    }

    public String getReportType() {
        return reportType;
    }
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getUserText() {
        return userText;
    }
    public void setUserText(String userText) {
        this.userText = userText;
    }

    public String getzReportA() {
        return zReportA;
    }
    public void setzReportA(String zReportA) {
        this.zReportA = zReportA;
    }

    public String getzReportB() {
        return zReportB;
    }
    public void setzReportB(String zReportB) {
        this.zReportB = zReportB;
    }

    public String getzReportC() {
        return zReportC;
    }
    public void setzReportC(String zReportC) {
        this.zReportC = zReportC;
    }

    public String getzReportD() {
        return zReportD;
    }
    public void setzReportD(String zReportD) {
        this.zReportD = zReportD;
    }

    public String getHasScreenshot() {
        return hasScreenshot;
    }
    public void setHasScreenshot(String hasScreenshot) {
        this.hasScreenshot = hasScreenshot;
    }
}
