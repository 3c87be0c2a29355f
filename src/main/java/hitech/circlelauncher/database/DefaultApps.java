/*
 * Plain data holder for one app entry, with an app name, package name, author, quote text and two
 * integer counters (quote number and tile number). Only setAppName and the getters are public; the
 * other setters are package-private, so only code in the database package can fill in those
 * fields.
 */
package hitech.circlelauncher.database;

public class DefaultApps {

	private String appName;
	private String packageName;
	private String authorName;
	private String quote;
	private int quoteNo;
	private int tileNo;

	void setQuoteNo(int quoteNo) {
		this.quoteNo = quoteNo;
	}

	void setTileNo(int tileNo) {
		this.tileNo = tileNo;
	}

	void setQuote(String quote) {
		this.quote = quote;
	}

	public String getAppName() {
		return appName;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getQuote() {
		return quote;
	}

	public int getQuoteNo() {
		return quoteNo;
	}

	public int getTileNo() {
		return tileNo;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	void setPackageName(String packageName) {
		this.packageName = packageName;
	}

}
