/*
 * Holds a user's fund totals (total, accumulated interest, frozen amount), their display strings,
 * two int account flags and an mmb total, and makes them passable between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair that must read exactly the
 * sequence written, because a Parcel stores values by position with no field names. Adding or
 * moving a field means changing both methods at the same position.
 */
package com.obraro.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PersonalFundsAccountBean implements Parcelable {
	/**
	 * The three main amounts are doubles while mmbTotalAmount is a BigDecimal, so they travel
	 * through the parcel by different calls.
	 */
	private double totalAmount;
	private double accumulativeInterest;
	private double freezeAmount;
	private int hasFpAccount;
	private int hasMmbAccount;

	public int getHasMmbAccount() {
		return hasMmbAccount;
	}

	public void setHasMmbAccount(int hasMmbAccount) {
		this.hasMmbAccount = hasMmbAccount;
	}

	private BigDecimal mmbTotalAmount;
	private String mmbTotalAmountCN;

	public BigDecimal getMmbTotalAmount() {
		return mmbTotalAmount;
	}

	public void setMmbTotalAmount(BigDecimal mmbTotalAmount) {
		this.mmbTotalAmount = mmbTotalAmount;
	}

	public String getMmbTotalAmountCN() {
		return mmbTotalAmountCN;
	}

	public void setMmbTotalAmountCN(String mmbTotalAmountCN) {
		this.mmbTotalAmountCN = mmbTotalAmountCN;
	}

	private String freezeAmountCN;
	private String accumulativeInterestCN;
	private String totalAmountCN;

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public double getAccumulativeInterest() {
		return accumulativeInterest;
	}

	public void setAccumulativeInterest(double accumulativeInterest) {
		this.accumulativeInterest = accumulativeInterest;
	}

	public double getFreezeAmount() {
		return freezeAmount;
	}

	public void setFreezeAmount(double freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

	public int getHasFpAccount() {
		return hasFpAccount;
	}

	public void setHasFpAccount(int hasFpAccount) {
		this.hasFpAccount = hasFpAccount;
	}

	public String getFreezeAmountCN() {
		return freezeAmountCN;
	}

	public void setFreezeAmountCN(String freezeAmountCN) {
		this.freezeAmountCN = freezeAmountCN;
	}

	public String getAccumulativeInterestCN() {
		return accumulativeInterestCN;
	}

	public void setAccumulativeInterestCN(String accumulativeInterestCN) {
		this.accumulativeInterestCN = accumulativeInterestCN;
	}

	public String getTotalAmountCN() {
		return totalAmountCN;
	}

	public void setTotalAmountCN(String totalAmountCN) {
		this.totalAmountCN = totalAmountCN;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(totalAmount);
		dest.writeDouble(accumulativeInterest);
		dest.writeDouble(freezeAmount);
		// hasMmbAccount, mmbTotalAmount and mmbTotalAmountCN are written last, after the strings.
		dest.writeInt(hasFpAccount);
		dest.writeString(freezeAmountCN);
		dest.writeString(accumulativeInterestCN);
		dest.writeString(totalAmountCN);
		dest.writeInt(hasMmbAccount);
		// The BigDecimal goes through Java serialization rather than a primitive write, keeping
		// its exact scale, so 12.50 stays 12.50 instead of becoming a double.
		dest.writeSerializable(mmbTotalAmount);
		dest.writeString(mmbTotalAmountCN);
	}

	/**
	 * This reads the fields back in the same order writeToParcel wrote them: three doubles, one
	 * int, three strings, then the mmb int, amount and string.
	 */
	public static final Parcelable.Creator<PersonalFundsAccountBean> CREATOR = new Parcelable.Creator<PersonalFundsAccountBean>() {

		@Override
		public PersonalFundsAccountBean createFromParcel(Parcel source) {
			// The no-argument constructor leaves every field at its default, then each one is
			// overwritten from the parcel.
			PersonalFundsAccountBean item = new PersonalFundsAccountBean();
			item.totalAmount = source.readDouble();
			item.accumulativeInterest = source.readDouble();
			item.freezeAmount = source.readDouble();
			item.hasFpAccount = source.readInt();
			item.freezeAmountCN = source.readString();
			item.accumulativeInterestCN = source.readString();
			item.totalAmountCN = source.readString();
			item.hasMmbAccount = source.readInt();
			// The cast relies on writeToParcel having written a BigDecimal at this same position.
			item.mmbTotalAmount = (BigDecimal) source.readSerializable();
			item.mmbTotalAmountCN = source.readString();
			return item;
		}

		@Override
		public PersonalFundsAccountBean[] newArray(int size) {
			// Required by Parcelable.Creator for building typed arrays; the entries start out
			// null.
			return new PersonalFundsAccountBean[size];
		}
	};
}
