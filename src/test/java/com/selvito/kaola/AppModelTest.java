/*
 * Checks AppModel's calls against the local server. A code is sent first, the login uses the code
 * the server recorded for that phone, and the returned uid goes as a header to the later calls.
 * call() turns the callback into a return value by storing the result or failure message and
 * running the main looper until one arrives.
 */
package com.selvito.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.andy.fast.model.base.IModel;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.VersionResult;
import com.selvito.kaola.model.AppModel;

import org.junit.Test;

import java.util.Map;
import java.util.function.Consumer;

public class AppModelTest extends AppTestBase {
    private final AppModel model = new AppModel();

    /**
     * Success and failure share one slot, so callers tell them apart by type. A reply that is null
     * never ends the wait, and the call times out instead.
     */
    private static Object call(Consumer<IModel.CallBackListener> request) {
        Object[] reply = new Object[1];
        request.accept(new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String message) {
                reply[0] = message;
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void feedbackVersionAndCancellationReachTheServer() {
        call(l -> model.sendVerityCode(Map.of("phone", "13800000000"), l));
        LoginResult login = (LoginResult) call(l -> model.login(Map.of("phone", "13800000000",
                "valicode", server.lastCode("13800000000")), l));
        // The uid header is what the server uses to find the logged-in user for feedback and
        // cancellation.
        Map<String, String> headers = Map.of("uid", login.getData().getUid());

        StringResult feedback = (StringResult) call(l -> model.submitFeedback(Map.of("content", "好用"), headers, l));
        assertEquals(0, feedback.getCode().intValue());
        assertEquals("1.0.0", ((VersionResult) call(l -> model.loadVersion(Map.of(), l))).getData());
        assertEquals(0, ((StringResult) call(l -> model.cancelAccount(headers, l))).getCode().intValue());
        // the cancelled user is no longer known
        StringResult again = (StringResult) call(l -> model.cancelAccount(headers, l));
        // The second cancellation comes back as code -1 with the server's message, not as a
        // network failure.
        assertEquals(-1, again.getCode().intValue());
        assertEquals("请先登录", again.getMessage());
    }

    @Test
    public void requestWithNothingListeningReachesOnFailure() {
        // Nulling the field keeps stopServer from stopping it again. The request then fails to
        // connect and reaches onFailure with HttpUtil's prefix.
        server.stop();
        server = null;
        Object reply = call(l -> model.loadVersion(Map.of(), l));
        assertTrue(reply instanceof String && ((String) reply).startsWith("网络异常"));
    }
}
