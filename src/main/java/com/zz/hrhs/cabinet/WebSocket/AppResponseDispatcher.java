/*
 * Forwards each WebSocket event to the ResponseDelivery. Incoming message text is logged first.
 * For send failures, a readable description is set on the error before it is passed on.
 */
package com.zz.hrhs.cabinet.WebSocket;

import android.util.Log;

import com.zhangke.websocket.ErrorResponse;
import com.zhangke.websocket.IResponseDispatcher;
import com.zhangke.websocket.Response;
import com.zhangke.websocket.ResponseDelivery;
import com.zwkj.basetool.utils.LogUtils;

public class AppResponseDispatcher implements IResponseDispatcher {
	private static final String LOGTAG = "AppResponseDispatcher";

	public AppResponseDispatcher() {
	}

	@Override
	public void onMessageResponse(Response response, ResponseDelivery delivery) {
		// Logging happens before delivery, so the raw text is recorded even if the delivery step
		// throws.
		LogUtils.i("---------" + response.getResponseText());
		delivery.onMessageResponse(response);
	}

	@Override
	public void onConnected(ResponseDelivery delivery) {
		delivery.onConnected();
	}

	@Override
	public void onDisconnected(ResponseDelivery delivery) {
		delivery.onDisconnected();
	}


	@Override
	public void onConnectError(Throwable throwable, ResponseDelivery delivery) {
		delivery.onConnectError(throwable);
	}


	@Override
	public void onSendMessageError(ErrorResponse errorResponse,
                                   ResponseDelivery delivery) {

		// Codes 1, 2 and 3 share one network-error description. Code 11 sets a data-format
		// description and logs the cause with its stack trace. Any other code keeps its existing
		// description.
		switch (errorResponse.getErrorCode()) {
			case 1:
				errorResponse.setDescription("网络错误");
				break;
			case 2:
				errorResponse.setDescription("网络错误");
				break;
			case 3:
				errorResponse.setDescription("网络错误");
				break;
			case 11:
				errorResponse.setDescription("数据格式异常");
				Log.e(LOGTAG, "数据格式异常", errorResponse.getCause());
				break;
			default:
				break;
		}
		// Delivery runs for every code, after any description change, so listeners receive the
		// updated text.
		delivery.onSendMessageError(errorResponse);
	}
}
