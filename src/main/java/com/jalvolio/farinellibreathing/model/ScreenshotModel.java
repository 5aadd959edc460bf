/*
 * Holds one screenshot report as public string fields, and is Serializable so it can be passed as
 * a whole. It has the same email, readable, report type, user text and screenshot flag as
 * ContactUsModel, but a single zReportE field in place of four.
 */
package com.jalvolio.farinellibreathing.model;

import java.io.Serializable;

public class ScreenshotModel implements Serializable {

    public String email;
    public String readable;
    public String reportType;
    public String userText;
    public String zReportE;
    public String hasScreenshot;

    public ScreenshotModel() {

    }

    /**
     * Copies the three text arguments, sets email and zReportE to "" and sets hasScreenshot to the
     * string "n". The no-argument constructor instead leaves all six fields null.
     */
    public ScreenshotModel(String Readable, String ReportType, String UserText) {

        this.email = "";
        this.readable = Readable;
        this.reportType = ReportType;
        this.userText = UserText;
        this.zReportE = "";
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

    public String getzReportE() {
        return zReportE;
    }
    public void setzReportE(String zReportE) {
        this.zReportE = zReportE;
    }

    public String getHasScreenshot() {
        return hasScreenshot;
    }
    public void setHasScreenshot(String hasScreenshot) {
        this.hasScreenshot = hasScreenshot;
    }

}
