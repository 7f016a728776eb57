// Stand-in for MPAndroidChart's PieData (the library is not served): the data set of a pie chart.
package com.github.mikephil.charting.data;

public class PieData {
    private PieDataSet dataSet;

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }
}
