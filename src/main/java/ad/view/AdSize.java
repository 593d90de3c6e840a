/*
 * Width and height pair with four preset sizes. The presets are shared instances with public
 * non-final fields, so changing one changes it for every user.
 */
package ad.view;

public class AdSize {
	public int width;
	public int height;
	public AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	public static final AdSize SKYSCRAPER = new AdSize(160, 600);
}
