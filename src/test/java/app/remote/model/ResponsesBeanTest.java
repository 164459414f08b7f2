package app.remote.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;

public class ResponsesBeanTest {

    private final Type type = new TypeToken<ResponsesBean<TimerBean>>() {}.getType();

    @Test
    public void payloadIsReadIntoDataAndWrittenUnderTheServerKey() {
        ResponsesBean<TimerBean> bean = new Gson().fromJson(
                "{\"meseg\":\"ok\",\"cvondre\":3,\"dkaitna\":{\"icszMqeimabyeor\":true}}", type);

        assertEquals("ok", bean.message);
        assertEquals(3, bean.num);
        assertTrue(bean.data.running);
        assertTrue(new Gson().toJson(bean).contains("\"dkaitna\":{"));
    }
}
