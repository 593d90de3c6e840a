/*
 * The native ad template ids and custom template ids a request allows.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

public class TemplateConfig {
    public final List<String> allowedTemplateIds = new ArrayList<>();
    public final List<String> allowedCustomTemplateIds = new ArrayList<>();
}
