/*
 * SkuQueryTask mode 1: the native ad template check accepts allowed templates and refuses others.
 */
package app.billing;

import static org.junit.Assert.*;

import app.ads.AdException;
import app.ads.AdRequestOptions;
import app.ads.AdResponseData;
import app.ads.NativeAdTemplate;
import app.ads.TemplateConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuQueryTaskTemplateTest {
    /**
     * JUnit builds a fresh instance for each test, so every test sets its own config and flags on
     * these options.
     */
    AdRequestOptions options = new AdRequestOptions();

    /**
     * Wraps the options in a response and runs SkuQueryTask on the JSON, returning what call()
     * produces or letting its exception reach the test; JSONObject accepts the unquoted keys and
     * single quotes used here.
     */
    Object check(String json) throws Exception {
        AdResponseData response = new AdResponseData();
        response.request = options;
        return new SkuQueryTask(null, response, options, new JSONObject(json)).call();
    }

    @Test
    public void acceptsAllowedTemplateAndReadsItsAssets() throws Exception {
        options.config = new TemplateConfig();
        options.config.allowedTemplateIds.add("2");
        // With includePrefix set, the headline comes back as "Ad : Sale" rather than "Sale".
        options.includePrefix = true;
        NativeAdTemplate template = (NativeAdTemplate) check("{template_id:2, headline:'Sale', body:'Body', rating:4.5}");
        assertEquals(2, template.getType());
        assertEquals(4.5, template.rating, 0);
        assertEquals("Ad : Sale", template.assets.get("headline"));
        assertEquals("Body", template.assets.get("body"));
        // Assets missing from the JSON, such as price, are left out of the map rather than stored
        // empty.
        assertFalse(template.assets.containsKey("price"));
    }

    @Test
    public void refusesOtherTemplatesAndCustomIds() throws Exception {
        options.config = new TemplateConfig();
        options.config.allowedTemplateIds.add("3");
        options.config.allowedCustomTemplateIds.add("c1");
        // Template 5 is not in the allowed set, and a body with no template_id is refused too.
        AdException e = assertThrows(AdException.class, () -> check("{template_id:5}"));
        assertEquals("Invalid template ID: 5", e.getMessage());
        assertThrows(AdException.class, () -> check("{}"));
        // An allowed template still fails when its custom id is not among
        // allowedCustomTemplateIds; c1 passes.
        e = assertThrows(AdException.class, () -> check("{template_id:3, custom_template_id:'c2'}"));
        assertEquals("Unexpected custom template id in the response.", e.getMessage());
        assertEquals("c1", ((NativeAdTemplate) check("{template_id:3, custom_template_id:'c1'}")).getCustomTemplateId());
    }
}
