package com.app.mlab.api;

public interface ResponseListener {

    /**
     * @param response the body of an HTTP 200 answer
     */
    void onSucceedToPostCall(String response);

    /**
     * @param statusCode the HTTP status, or 0 when no answer came
     * @param response   the error body, "" when there is none
     * @param message    what went wrong, as shown to the user
     */
    void onFailedToPostCall(int statusCode, String response, String message);
}
