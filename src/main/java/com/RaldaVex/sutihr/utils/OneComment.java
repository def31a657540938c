package com.RaldaVex.sutihr.utils;

/**
 * One chat bubble of the chatbot screen: which side it is drawn on, its text, its kind ("text",
 * "button" or "menu") and, for a menu entry, where it leads.
 */
public class OneComment {
    /**
     * True for the bot's bubbles (drawn on the left), false for the user's.
     */
    public boolean left;
    public String comment;
    public String type;
    public String goTo;

    public OneComment(boolean left, String comment, String type, String goTo) {
        this.left = left;
        this.comment = comment;
        this.type = type;
        this.goTo = goTo;
    }
}
