/*
 * Builds the JSON request bodies for the app's API calls. Each method copies its arguments into a
 * new JSONObject under fixed key names and returns it. One instance is created on the first
 * getInstance call and holds no state, so the same input always gives the same output. A
 * JSONException from put is printed, and the partly filled object is still returned. A body can
 * therefore lack every key after the one that failed.
 */
package com.app.mlab.api;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHandler {
    /**
     * Created on the first getInstance call and then reused.
     */
    private static HttpRequestHandler mInstance = null;

    private HttpRequestHandler() {
    }

    public static HttpRequestHandler getInstance() {
        if (mInstance == null) {
            mInstance = new HttpRequestHandler();
        }
        return mInstance;
    }

    public JSONObject getSignupJson(String firstName, String lastName, String email, String password
            , String mobile, int deviceType, int userType, String deviceToken) {
        JSONObject body = new JSONObject();
        try {
            body.put("FirstName", firstName);
            body.put("LastName", lastName);
            body.put("Email", email);
            body.put("Password", password);
            body.put("Mobile", mobile);
            body.put("DeviceType", deviceType);
            body.put("UserType", userType);
            body.put("DeviceToken", deviceToken);

        } catch (JSONException e) {
            // The exception is only printed; the caller cannot tell that the body is incomplete.
            e.printStackTrace();
        }
        // Returned even after a failure, with whatever keys were added before it.
        return body;
    }

    // Email,Password,DeviceToken,DeviceType
    public JSONObject getLoginJson(String email, String password, String deviceToken, int deviceType) {
        JSONObject body = new JSONObject();
        try {
            body.put("Email", email);
            body.put("Password", password);
            body.put("DeviceType", deviceType);
            body.put("DeviceToken", deviceToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public JSONObject getAvailableRoomJson(String BusinessRoomId, String BusinessScheduleDate, String FromTime, String ToTime) {
        // Date and times are passed through as given; no formatting or checking is done here, so
        // callers must send the format the server expects.
        JSONObject body = new JSONObject();
        try {
            body.put("BusinessRoomId", BusinessRoomId);
            body.put("BusinessScheduleDate", BusinessScheduleDate);
            body.put("FromTime", FromTime);
            body.put("ToTime", ToTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public JSONObject getAvailabilityRoomJson(String BusinessRoomId) {
        JSONObject body = new JSONObject();
        try {
            body.put("BusinessRoomId", BusinessRoomId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // Email
    public JSONObject getForgotEmailJson(String email) {
        JSONObject body = new JSONObject();
        try {
            body.put("Email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // UserId,ForgotToken,Password
    public JSONObject getResetPasswordJSon(String userId, String forgotToken, String password) {
        JSONObject body = new JSONObject();
        try {
            body.put("UserId", userId);
            body.put("ForgotToken", forgotToken);
            body.put("Password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * The body carries only the two passwords; no user id is included.
     */
    public JSONObject getChangePasswordJSon(String oldPassword, String newPassword) {
        JSONObject body = new JSONObject();
        try {
            body.put("OldPassword", oldPassword);
            body.put("NewPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // Search Keyword
    public JSONObject getCustomerDashboardJson(String SearchKeyword, Double Latitude, Double Longitude) {
        JSONObject body = new JSONObject();
        // Latitude and Longitude are boxed Doubles, and a NaN makes put throw. For example,
        // Latitude NaN leaves a body holding only SearchKeyword, because the Longitude put is
        // skipped too.
        try {
            body.put("SearchKeyword", SearchKeyword);
            body.put("Latitude", Latitude);
            body.put("Longitude", Longitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // BusinessId
    public JSONObject getStudioDetailsJson(String BusinessId) {
        JSONObject body = new JSONObject();
        try {
            body.put("BusinessId", BusinessId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // FirstName,LastName,Email,Comment
    public JSONObject getFeedbackJSon(String firstName, String lastName, String email, String comment) {
        JSONObject body = new JSONObject();
        try {
            body.put("FirstName", firstName);
            body.put("LastName", lastName);
            body.put("Email", email);
            body.put("Comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // RatingReplyId,RatingId
    public JSONObject getDeleteJSon(String RatingReplyId, String RatingId) {
        // The parameters come in the order reply id, then rating id, while the keys are written
        // the other way round; callers must pass RatingReplyId first.
        JSONObject body = new JSONObject();
        try {
            body.put("RatingId", RatingId);
            body.put("RatingReplyId", RatingReplyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // Rating,Comment,BusinessId,RatingId
    public JSONObject getCommentsJSon(String businessId, float rating, String comment, String ratingId) {
        JSONObject body = new JSONObject();
        // The float rating is widened to double when stored, so 4.5f is stored as 4.5. The
        // parameter order here is businessId, rating, comment, ratingId.
        try {
            body.put("Rating", rating);
            body.put("RatingId", ratingId);
            body.put("BusinessId", businessId);
            body.put("Comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // RatingReplyId,RatingId,BusinessId,Reply
    public JSONObject getReplyJSon(String RatingReplyId, String BusinessId, String RatingId, String Reply) {
        JSONObject body = new JSONObject();
        // BusinessId is the second parameter but RatingId is the third. All are strings, so
        // arguments swapped at a call site would mix the ids without any error.
        try {
            body.put("RatingReplyId", RatingReplyId);
            body.put("RatingId", RatingId);
            body.put("BusinessId", BusinessId);
            body.put("Reply", Reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    // PlanId,ProductionId,Price,PaymentReceipt,TransactionId,DeviceType
    public JSONObject getSubscriptionJson(String planId, String productionId, String Price, String PaymentReceipt, String transactionId, int deviceType) {
        JSONObject body = new JSONObject();
        // Price is stored as a JSON string, not a number, while deviceType is stored as a number.
        try {
            body.put("PlanId", planId);
            body.put("ProductionId", productionId);
            body.put("Price", Price);
            body.put("PaymentReceipt", PaymentReceipt);
            body.put("TransactionId", transactionId);
            body.put("DeviceType", deviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
