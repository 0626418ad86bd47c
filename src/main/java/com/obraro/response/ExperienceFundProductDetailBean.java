/*
 * Carries a coupon amount, a bid flag and one nested ExperienceFundProductDetailTyb with the
 * product's attributes. It has the same shape as ExperienceFundBean, but without couponIncome and
 * predictInterest. Every member is a plain field with a getter and setter, with no checks or
 * conversions. tyb is null until setTyb is called.
 */
package com.obraro.response;

public class ExperienceFundProductDetailBean {
    private String couponAmount;
    /**
     * Null until setTyb is called. Callers reading nested fields must check it first.
     */
    private ExperienceFundProductDetailTyb tyb;
    /**
     * Defaults to Java's 0 when the setter is never called.
     */
    private int bidFlag;

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getBidFlag() {
        return bidFlag;
    }

    public void setBidFlag(int bidFlag) {
        this.bidFlag = bidFlag;
    }

    public ExperienceFundProductDetailTyb getTyb() {
        return tyb;
    }

    public void setTyb(ExperienceFundProductDetailTyb tyb) {
        this.tyb = tyb;
    }


    /**
     * A non-static inner class, so each instance needs an enclosing
     * ExperienceFundProductDetailBean. Creating one directly takes the form outer.new
     * ExperienceFundProductDetailTyb().
     */
    public class ExperienceFundProductDetailTyb {
        private int id;
        private String name;
        private String code;
        private int userId;
        private int status;
        /**
         * yieldRate and yieldRateStr are stored separately, and this class does not derive either
         * from the other.
         */
        private String yieldRate;
        private int period;
        private int lockUp;
        private int assetSourceId;
        private int typeId;
        private int districtId;
        private int duration;
        /**
         * calcInterestMethodStr is set on its own and is not looked up from this int.
         */
        private int calcInterestMethod;
        private String calcInterestMethodStr;
        private int bidMethod;
        private String descript;
        private long createTime;
        /**
         * The field is a long, but setUpdateTime takes an int. Through that setter only int-range
         * values reach the field, while setCreateTime accepts a full long.
         */
        private long updateTime;
        /**
         * Declared after the timestamps, but its accessors sit next to yieldRate's.
         */
        private String yieldRateStr;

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

        public String getYieldRateStr() {
            return yieldRateStr;
        }

        public void setYieldRateStr(String yieldRateStr) {
            this.yieldRateStr = yieldRateStr;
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

        public String getCalcInterestMethodStr() {
            return calcInterestMethodStr;
        }

        public void setCalcInterestMethodStr(String calcInterestMethodStr) {
            this.calcInterestMethodStr = calcInterestMethodStr;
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

        /**
         * The int argument is widened to long on assignment. A value above 2147483647 cannot be
         * passed here.
         */
        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }
    }
}
