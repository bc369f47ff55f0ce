/*
 * Checks StatusJsonParser.parseStatuses on a hand-built reply of three items, where the middle one
 * lacks the textstatus key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusJsonParserTest {

    /**
     * Builds one item's JSON with every value as a string. withText false drops the textstatus key
     * and nothing else.
     */
    private static String item(String id, boolean withText) {
        return "{\"id\":\"" + id + "\",\"name\":\"n" + id + "\",\"imgurl\":\"http://media-api.example/" + id + ".jpg\","
                + "\"videourl\":\"\",\"tag\":\"love\"," + (withText ? "\"textstatus\":\"Hello " + id + "\"," : "")
                + "\"downloads\":\"1\",\"view\":\"2\",\"share\":\"3\",\"status\":\"1\",\"datetime\":\"2019-01-01\"}";
    }

    @Test
    public void itemWithMissingKeyEndsTheListAndPositionsFollowPageAndLimit() throws Exception {
        // Ids 7 and 9 carry text, and id 8 between them does not.
        JSONObject reply = new JSONObject("{\"data\":[" + item("7", true) + "," + item("8", false) + "," + item("9", true) + "]}");

        ArrayList<TextStatus> statuses = new StatusJsonParser(RuntimeEnvironment.getApplication()).parseStatuses(reply, 3, 10);

        // Only id 7 comes back. The item without textstatus ends parsing, so id 9 after it is lost
        // as well.
        assertEquals(1, statuses.size());
        assertEquals("7", statuses.get(0).getId());
        assertEquals("Hello 7", statuses.get(0).getTextStatus());
        // Parsed as page 3 at limit 10, the first item is numbered after two full pages: 2 * 10 +
        // 1 = 21.
        assertEquals("21", statuses.get(0).getSCount());
    }
}
