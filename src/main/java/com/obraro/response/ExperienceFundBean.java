/*
 * Carries coupon amounts and income, a predicted interest and a bid flag, plus one nested
 * ExperienceFundTyb with the product's attributes. Every member is a plain field with a getter and
 * setter, and nothing here computes or checks values. tyb stays null until setTyb is called, so
 * readers must check it before use. Amounts and rates are held as Strings and ints, so any
 * arithmetic needs parsing elsewhere.
 */
package com.obraro.response;

public class ExperienceFundBean {
    private String couponAmount;
    private String couponIncome;
    /**
     * Null until setTyb is called. Nothing creates it here.
     */
    private ExperienceFundTyb tyb;
    private String predictInterest;
    /**
     * An int with no default other than Java's 0, so an instance that never gets setBidFlag
     * reports 0.
     */
    private int bidFlag;

    public String getPredictInterest() {
        return predictInterest;
    }

    public void setPredictInterest(String predictInterest) {
        this.predictInterest = predictInterest;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponIncome() {
        return couponIncome;
    }

    public void setCouponIncome(String couponIncome) {
        this.couponIncome = couponIncome;
    }

    public ExperienceFundTyb getTyb() {
        return tyb;
    }

    public void setTyb(ExperienceFundTyb tyb) {
        this.tyb = tyb;
    }

    public int getBidFlag() {
        return bidFlag;
    }

    public void setBidFlag(int bidFlag) {
        this.bidFlag = bidFlag;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ExperienceFundBean.
     * Creating one directly needs an outer instance, as in outer.new ExperienceFundTyb().
     */
    public class ExperienceFundTyb {
        private int id;
        private String name;
        private String code;
        private int userId;
        private int status;
        /**
         * yieldRate and yieldRateStr are both Strings that are set apart from each other. Neither
         * is derived from the other here, so they can differ.
         */
        private String yieldRate;
        private int period;
        private int lockUp;
        private int assetSourceId;
        private int typeId;
        private int districtId;
        private int duration;
        /**
         * The numeric code and calcInterestMethodStr are filled separately. This class does not
         * map one to the other.
         */
        private int calcInterestMethod;
        private String calcInterestMethodStr;
        private String yieldRateStr;

        private int bidMethod;
        private String descript;
        /**
         * createTime and updateTime are longs, so they can hold values beyond the int range.
         */
        private long createTime;
        private long updateTime;

        public String getCalcInterestMethodStr() {
            return calcInterestMethodStr;
        }

        public void setCalcInterestMethodStr(String calcInterestMethodStr) {
            this.calcInterestMethodStr = calcInterestMethodStr;
        }

        public String getYieldRateStr() {
            return yieldRateStr;
        }

        public void setYieldRateStr(String yieldRateStr) {
            this.yieldRateStr = yieldRateStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getYieldRate() {
            return yieldRate;
        }

        public void setYieldRate(String yieldRate) {
            this.yieldRate = yieldRate;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getLockUp() {
            return lockUp;
        }

        public void setLockUp(int lockUp) {
            this.lockUp = lockUp;
        }

        public int getAssetSourceId() {
            return assetSourceId;
        }

        public void setAssetSourceId(int assetSourceId) {
            this.assetSourceId = assetSourceId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getCalcInterestMethod() {
            return calcInterestMethod;
        }

        public void setCalcInterestMethod(int calcInterestMethod) {
            this.calcInterestMethod = calcInterestMethod;
        }

        public int getBidMethod() {
            return bidMethod;
        }

        public void setBidMethod(int bidMethod) {
            this.bidMethod = bidMethod;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
