/*
 * Read-only asset source with five int scores, one for each radar-chart axis. Being Serializable
 * lets it travel in a Bundle or Intent.
 */
package com.obraro.response.claims;

import java.io.Serializable;

/**
 * 资产来源及其五项评分（雷达图）
 */
public class ClaimsAssetSource implements Serializable {
    private String sourceName;
    /**
     * Each score is a raw int. It can be wrapped in a TitleValueEntity, whose value is a float, so
     * a score of 80 becomes 80.0f.
     */
    private int gainCompetence;
    private int financeCompentence;
    private int operateCompentence;
    private int assetQuality;
    private int liquidity;

    public String getSourceName() {
        return sourceName;
    }

    public int getGainCompetence() {
        return gainCompetence;
    }

    public int getFinanceCompentence() {
        return financeCompentence;
    }

    public int getOperateCompentence() {
        return operateCompentence;
    }

    public int getAssetQuality() {
        return assetQuality;
    }

    public int getLiquidity() {
        return liquidity;
    }
}
