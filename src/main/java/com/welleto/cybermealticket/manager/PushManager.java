/*
 * Holds a URL and a flag for whether a Q&A reply exists, shared app-wide through one eagerly
 * created instance. The fields stay null and false until set.
 */
package com.welleto.cybermealticket.manager;

public class PushManager
{
	private static PushManager manager = new PushManager();

	private String url;
	private boolean qnaReplyExist = false;

	public static PushManager getInstance()
	{
		if (manager == null)
		{
			manager = new PushManager();
		}

		return manager;
	}

	private PushManager()
	{
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public boolean isQnaReplyExist()
	{
		return qnaReplyExist;
	}

	public void setQnaReplyExist(boolean existence)
	{
		qnaReplyExist = existence;
	}
}
