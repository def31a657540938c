package com.RaldaVex.sutihr.utils;

/**
 * The payload and title of one chatbot reply button. Chat rows that are not buttons get an empty
 * pair, so the list stays aligned with the chat rows.
 */
public class ButtonsDataModel {
    String payLoad;
    String title;

    public ButtonsDataModel(String payLoad, String title) {
        this.payLoad = payLoad;
        this.title = title;
    }

    /**
     * Sent to the chatbot as the message when the button is tapped.
     */
    public String getPayLoad() {
        return payLoad;
    }
}
