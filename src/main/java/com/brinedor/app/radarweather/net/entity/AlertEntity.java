/*
 * Holds one weather alert as a flat set of nullable strings. Gson fills it from JSON through the
 * @SerializedName keys, and Android moves it between components as a Parcelable. Gson creates it
 * with the no-argument constructor and then sets fields by key. The Parcel constructor and
 * writeToParcel carry the same twenty-three fields in one fixed order, and CREATOR connects them
 * when the platform rebuilds an instance. Values are kept exactly as received, with no parsing of
 * timestamps or priority, and the getters and setters read and write the fields directly.
 */
package com.brinedor.app.radarweather.net.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so values such as the priority, the index and both timestamps stay as
 * text; any conversion is up to the caller.
 */
public class AlertEntity implements Parcelable{


    /**
     * Each key must match the JSON name exactly, including its mixed case as in
     * alert_recommendedAction and alert_areaDesc. Gson ignores JSON keys that match no annotation,
     * so a mismatch leaves the field null without an error.
     */
    @SerializedName("alert_index")
    private String alertIndex;
    @SerializedName("alert_id")
    private String alertId;
    @SerializedName("alert_source")
    private String alertSource;
    @SerializedName("alert_type")
    private String alertType;
    @SerializedName("dfp_alert_name")
    private String dfpAlertName;
    @SerializedName("alert_condition")
    private String alertCondition;
    @SerializedName("alert_ad_type")
    private String alertAdType;
    @SerializedName("alert_place_name")
    private String alertPlaceName;
    @SerializedName("alert_heading")
    private String alertHeading;
    @SerializedName("alert_summary")
    private String alertSummary;
    @SerializedName("alert_discussion")
    private String alertDiscussion;
    @SerializedName("alert_location")
    private String alertLocation;
    @SerializedName("alert_imp")
    private String alertImp;
    @SerializedName("alert_recommendedAction")
    private String alertRecommendedAction;
    @SerializedName("alert_areaDesc")
    private String alertAreaDesc;
    @SerializedName("alert_issuedBy")
    private String alertIssuedBy;
    @SerializedName("alert_place_code")
    private String alertPlaceCode;
    @SerializedName("alert_province_code")
    private String alertProvinceCode;
    @SerializedName("alert_timestamp_local")
    private String alertTimestampLocal;
    @SerializedName("alert_timestamp_gmt")
    private String alertTimestampGmt;
    @SerializedName("alert_priority")
    private String alertPriority;
    @SerializedName("alert_summary_formatted")
    private String alertSummaryFormatted;
    @SerializedName("alert_discussion_formatted")
    private String alertDiscussionFormatted;

    /**
     * Gson uses this constructor and then assigns the fields by reflection, so no field gets a
     * value in code here.
     */
    public AlertEntity() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel stores no
     * field names, so swapping two lines here or there puts each value into the wrong field
     * without any error. Nulls survive the round trip, because readString returns null where
     * writeString stored one.
     */
    protected AlertEntity(Parcel in) {
        this.alertIndex = in.readString();
        this.alertId = in.readString();
        this.alertSource = in.readString();
        this.alertType = in.readString();
        this.dfpAlertName = in.readString();
        this.alertCondition = in.readString();
        this.alertAdType = in.readString();
        this.alertPlaceName = in.readString();
        this.alertHeading = in.readString();
        this.alertSummary = in.readString();
        this.alertDiscussion = in.readString();
        this.alertLocation = in.readString();
        this.alertImp = in.readString();
        this.alertRecommendedAction = in.readString();
        this.alertAreaDesc = in.readString();
        this.alertIssuedBy = in.readString();
        this.alertPlaceCode = in.readString();
        this.alertProvinceCode = in.readString();
        this.alertTimestampLocal = in.readString();
        this.alertTimestampGmt = in.readString();
        this.alertPriority = in.readString();
        this.alertSummaryFormatted = in.readString();
        this.alertDiscussionFormatted = in.readString();
    }

    /**
     * Android looks up this exact public static final field named CREATOR when it unparcels the
     * type, for example from an Intent extra or a Bundle. newArray only allocates an empty array
     * of the requested size for typed array reads.
     */
    public static final Creator<AlertEntity> CREATOR = new Creator<AlertEntity>() {
        @Override
        public AlertEntity createFromParcel(Parcel in) {
            return new AlertEntity(in);
        }

        @Override
        public AlertEntity[] newArray(int size) {
            return new AlertEntity[size];
        }
    };

    /**
     * These accessors and those below return and assign the raw fields with no checks, trimming or
     * null defaults. Callers must therefore handle null for any key the server left out.
     */
    public String getAlertIndex() {
        return alertIndex;
    }

    public void setAlertIndex(String alertIndex) {
        this.alertIndex = alertIndex;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAlertSource() {
        return alertSource;
    }

    public void setAlertSource(String alertSource) {
        this.alertSource = alertSource;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public String getDfpAlertName() {
        return dfpAlertName;
    }

    public void setDfpAlertName(String dfpAlertName) {
        this.dfpAlertName = dfpAlertName;
    }

    public String getAlertCondition() {
        return alertCondition;
    }

    public void setAlertCondition(String alertCondition) {
        this.alertCondition = alertCondition;
    }

    public String getAlertAdType() {
        return alertAdType;
    }

    public void setAlertAdType(String alertAdType) {
        this.alertAdType = alertAdType;
    }

    public String getAlertPlaceName() {
        return alertPlaceName;
    }

    public void setAlertPlaceName(String alertPlaceName) {
        this.alertPlaceName = alertPlaceName;
    }

    public String getAlertHeading() {
        return alertHeading;
    }

    public void setAlertHeading(String alertHeading) {
        this.alertHeading = alertHeading;
    }

    public String getAlertSummary() {
        return alertSummary;
    }

    public void setAlertSummary(String alertSummary) {
        this.alertSummary = alertSummary;
    }

    public String getAlertDiscussion() {
        return alertDiscussion;
    }

    public void setAlertDiscussion(String alertDiscussion) {
        this.alertDiscussion = alertDiscussion;
    }

    public String getAlertLocation() {
        return alertLocation;
    }

    public void setAlertLocation(String alertLocation) {
        this.alertLocation = alertLocation;
    }

    public String getAlertImp() {
        return alertImp;
    }

    public void setAlertImp(String alertImp) {
        this.alertImp = alertImp;
    }

    public String getAlertRecommendedAction() {
        return alertRecommendedAction;
    }

    public void setAlertRecommendedAction(String alertRecommendedAction) {
        this.alertRecommendedAction = alertRecommendedAction;
    }

    public String getAlertAreaDesc() {
        return alertAreaDesc;
    }

    public void setAlertAreaDesc(String alertAreaDesc) {
        this.alertAreaDesc = alertAreaDesc;
    }

    public String getAlertIssuedBy() {
        return alertIssuedBy;
    }

    public void setAlertIssuedBy(String alertIssuedBy) {
        this.alertIssuedBy = alertIssuedBy;
    }

    public String getAlertPlaceCode() {
        return alertPlaceCode;
    }

    public void setAlertPlaceCode(String alertPlaceCode) {
        this.alertPlaceCode = alertPlaceCode;
    }

    public String getAlertProvinceCode() {
        return alertProvinceCode;
    }

    public void setAlertProvinceCode(String alertProvinceCode) {
        this.alertProvinceCode = alertProvinceCode;
    }

    public String getAlertTimestampLocal() {
        return alertTimestampLocal;
    }

    public void setAlertTimestampLocal(String alertTimestampLocal) {
        this.alertTimestampLocal = alertTimestampLocal;
    }

    public String getAlertTimestampGmt() {
        return alertTimestampGmt;
    }

    public void setAlertTimestampGmt(String alertTimestampGmt) {
        this.alertTimestampGmt = alertTimestampGmt;
    }

    public String getAlertPriority() {
        return alertPriority;
    }

    public void setAlertPriority(String alertPriority) {
        this.alertPriority = alertPriority;
    }

    public String getAlertSummaryFormatted() {
        return alertSummaryFormatted;
    }

    public void setAlertSummaryFormatted(String alertSummaryFormatted) {
        this.alertSummaryFormatted = alertSummaryFormatted;
    }

    public String getAlertDiscussionFormatted() {
        return alertDiscussionFormatted;
    }

    public void setAlertDiscussionFormatted(String alertDiscussionFormatted) {
        this.alertDiscussionFormatted = alertDiscussionFormatted;
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout. A new field must be added here and in the
        // Parcel constructor at the same position, and it also needs its own @SerializedName key
        // before it can be filled from JSON.
        dest.writeString(alertIndex);
        dest.writeString(alertId);
        dest.writeString(alertSource);
        dest.writeString(alertType);
        dest.writeString(dfpAlertName);
        dest.writeString(alertCondition);
        dest.writeString(alertAdType);
        dest.writeString(alertPlaceName);
        dest.writeString(alertHeading);
        dest.writeString(alertSummary);
        dest.writeString(alertDiscussion);
        dest.writeString(alertLocation);
        dest.writeString(alertImp);
        dest.writeString(alertRecommendedAction);
        dest.writeString(alertAreaDesc);
        dest.writeString(alertIssuedBy);
        dest.writeString(alertPlaceCode);
        dest.writeString(alertProvinceCode);
        dest.writeString(alertTimestampLocal);
        dest.writeString(alertTimestampGmt);
        dest.writeString(alertPriority);
        dest.writeString(alertSummaryFormatted);
        dest.writeString(alertDiscussionFormatted);
    }
}
