package com.obraro.utils.calendar;

public final class GridUtil {

	/**
	 * 转为gird
	 * 
	 * @param row 行
	 * @param col 列
	 */
	public static String[][] toGrid(String[] days, int row, int col) {
	    
		// Precondition: days must hold at least row * col entries, or arraycopy throws.
		String[][] result = new String[row][col];

		for (int i = 0; i < row; i++) {
			result[i] = new String[col];
			System.arraycopy(days, col * i, result[i], 0, col);
		}

		return result;
	}
	
}
