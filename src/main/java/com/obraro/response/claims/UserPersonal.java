/*
 * Read-only borrower profile: name, job and home address as text, with age, income, education,
 * marriage, house and car held as int values. It has no setters, so its fields are filled from
 * outside, and as a Serializable it can be passed as an Intent or Bundle extra.
 */
package com.obraro.response.claims;

import java.io.Serializable;

/**
 * 借款人个人信息；数值项由 UserProfileUtils 转成文字
 */
public class UserPersonal implements Serializable {
    private String name;
    private int age;
    private String job;
    private int ifOwnHouse;
    private int education;
    private int ifMarried;
    private int ifOwnCar;
    private int monthlyIncome;
    private String residentAddr;

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getJob() {
        return job;
    }

    public int getIfOwnHouse() {
        return ifOwnHouse;
    }

    public int getEducation() {
        return education;
    }

    public int getIfMarried() {
        return ifMarried;
    }

    public int getIfOwnCar() {
        return ifOwnCar;
    }

    public int getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getResidentAddr() {
        return residentAddr;
    }
}
