package com.RaldaVex.sutihr.utils;

import com.RaldaVex.sutihr.fragments.performance.PerformanceReviewForm;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Listener of the review form's WebSocket. On open it sends the "loginEmpId=…&perfSchEmpId=…
 * &requestHeader=…" text the form gives it, so the server knows who has the review open; every
 * message, closing and failure is handed to the form's output().
 */
public class EchoWebSocketListener extends WebSocketListener {

	private static final int NORMAL_CLOSURE_STATUS = 1000;
	private PerformanceReviewForm activity;
	private String loginEmployeeIdAndRequestHeader;

	public EchoWebSocketListener(PerformanceReviewForm activity, String loginEmployeeIdAndRequestHeader) {
		this.activity = activity;
		this.loginEmployeeIdAndRequestHeader = loginEmployeeIdAndRequestHeader;
	}

	@Override
	public void onOpen(WebSocket webSocket, Response response) {
		webSocket.send(loginEmployeeIdAndRequestHeader);
	}

	@Override
	public void onMessage(WebSocket webSocket, String text) {
		activity.output("Receiving : " + text);
	}

	@Override
	public void onMessage(WebSocket webSocket, ByteString bytes) {
		activity.output("Receiving bytes : " + bytes.hex());
	}

	@Override
	public void onClosing(WebSocket webSocket, int code, String reason) {
		webSocket.close(NORMAL_CLOSURE_STATUS, null);
		activity.output("Closing : " + code + " / " + reason);
	}

	@Override
	public void onFailure(WebSocket webSocket, Throwable t, Response response) {
		activity.output("Error : " + t.getMessage());
	}
}
