/*
 * Each test gets a fresh GatewayServer, and teardown stops it, which also clears the
 * ticket.gateway setting. Public API_NAME and VERSION fields on the request object pick the API,
 * and its other fields show up in the body. The session registered on the "chan" instance reaches
 * the gateway as the x-sid header. The parser test needs no server, only parameter objects.
 */
package com.prisaro.mcopsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prisaro.mcopsdk.common.McopNetworkResultParser;
import com.prisaro.mcopsdk.mcop.domain.IMcopDataObject;
import com.prisaro.mcopsdk.mcop.domain.McopResponse;
import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.mcopsdk.mcop.intf.McopBuilder;
import com.prisaro.movie.shawshank.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The gateway client sends a request object with the registered session to the gateway and reads
 * the answer; the parser turns missing answers into network / blank-data errors.
 */
@RunWith(RobolectricTestRunner.class)
public class McopClientTest {
    private GatewayServer gateway;

    public static class CinemaRequest implements IMcopDataObject {
        /**
         * This name is the key used for gateway.answers and for the bodies and sids recorded by
         * the server.
         */
        public String API_NAME = "test.cinema.get";
        public String VERSION = "1.0";
        public String cinemaId = "c9";
    }

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayServer();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void syncRequestCarriesSessionAndParsesAnswer() {
        gateway.answers.put("test.cinema.get", "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"name\":\"Hall 1\"}}");
        // Registered before the request is built, so the sid "sid-1" is sent along and recorded by
        // the gateway.
        Mcop.instance(RuntimeEnvironment.getApplication(), "chan").registerSessionInfo("sid-1", "tid-1");

        McopResponse response = new McopBuilder(new CinemaRequest(), "chan").syncRequest();

        assertTrue(response.isApiSuccess());
        assertEquals("Hall 1", response.getDataJsonObject().optString("name"));
        assertEquals("sid-1", gateway.sids.get("test.cinema.get"));
        assertTrue(gateway.bodies.get("test.cinema.get").contains("\"cinemaId\":\"c9\""));
    }

    @Test
    public void missingAnswersBecomeErrors() {
        // A null parameter and a status of -1 with a one-byte body both give the network error;
        // status 200 with a null body gives the blank-data error instead.
        assertEquals("ANDROID_SYS_NETWORK_ERROR",
                McopNetworkResultParser.parseNetworkRlt(null, null, null, null).getRetCode());
        assertEquals("ANDROID_SYS_NETWORK_ERROR", McopNetworkResultParser.parseNetworkRlt(null, null, null,
                new McopNetworkResultParser.ParseParameter(-1, Collections.emptyMap(), new byte[1])).getRetCode());
        assertEquals("ANDROID_SYS_JSONDATA_BLANK", McopNetworkResultParser.parseNetworkRlt(null, null, null,
                new McopNetworkResultParser.ParseParameter(200, Collections.emptyMap(), null)).getRetCode());
    }
}
