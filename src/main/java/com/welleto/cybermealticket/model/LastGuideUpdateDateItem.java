/*
 * Stores a single last-update date string for guides as a Realm object that can also travel in a
 * Parcel. The value is set through the one-argument constructor or by unparcelling and is read
 * with getLastUpdateDate. Both paths go through realmGet$ and realmSet$, so a Realm-managed
 * instance uses its stored value.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.com_welleto_cybermealticket_model_LastGuideUpdateDateItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LastGuideUpdateDateItem extends RealmObject implements Parcelable,
		com_welleto_cybermealticket_model_LastGuideUpdateDateItemRealmProxyInterface {
	private String lastUpdateDate;

	public LastGuideUpdateDateItem() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * The injection runs before realmSet$ so that, on a proxy instance, the setter already has its
	 * Realm context.
	 */
	public LastGuideUpdateDateItem(String lastUpdateDate) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$lastUpdateDate(lastUpdateDate);
	}

	protected LastGuideUpdateDateItem(Parcel in) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		realmSet$lastUpdateDate(in.readString());
	}

	public static final Creator<LastGuideUpdateDateItem> CREATOR = new Creator<LastGuideUpdateDateItem>() {
		@Override
		public LastGuideUpdateDateItem createFromParcel(Parcel in) {
			return new LastGuideUpdateDateItem(in);
		}

		@Override
		public LastGuideUpdateDateItem[] newArray(int size) {
			return new LastGuideUpdateDateItem[size];
		}
	};

	public String getLastUpdateDate() {
		return realmGet$lastUpdateDate();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the one string that the Parcel constructor reads back; there are no other fields
		// to keep in step.
		dest.writeString(realmGet$lastUpdateDate());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String realmGet$lastUpdateDate() {
		return lastUpdateDate;
	}

	@Override public void realmSet$lastUpdateDate(String value) { lastUpdateDate = value; }
}
