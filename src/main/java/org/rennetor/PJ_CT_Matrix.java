/*
 * Stores a dense matrix of doubles in one row-major list and multiplies matrices into a result
 * matrix that the caller must already have sized with Init.
 */
package org.rennetor;

import java.util.ArrayList;

public class PJ_CT_Matrix {
	private int nRow = 0;
	private int nCol = 0;
	private ArrayList<Double> alData = new ArrayList<Double>();
	
	public PJ_CT_Matrix(){}
	
	public int getNRow(){ return nRow; }
	public int getNCol(){ return nCol; }
	public ArrayList<Double> getAlData(){ return alData; }
	
	public void Init(int nR,int nC){
		nRow = nR;
		nCol = nC;
		alData.clear();
		int nLen = nR*nC;
		for(int i=0; i<nLen; i++){
			alData.add(0.0);
		}
	}
	
	public void Free(){
		nRow = 0;
		nCol = 0;
		alData.clear();
	}
	
	public double Read(int nRow1, int nCol1){
		double dValue = 0.0;
		if(nRow1<nRow && nCol1<nCol){
			// Row-major index: with 3 columns, cell (1,2) is element 1*3+2 = 5. A row or column at
			// or past the size yields 0.0 instead of throwing.
			dValue = alData.get(nRow1*nCol +nCol1 );
		}
		return dValue;
	}
	
	public void Write(int nRow1, int nCol1, double dValue){
		if(nRow1<nRow && nCol1<nCol){
			alData.set(nRow1*nCol +nCol1,dValue);
		}
	}
	
	public void Writes(double[] dValue, int nLen){
		// Replaces the values without changing nRow or nCol, so nLen should equal the size set by
		// Init.
		alData.clear();
		for(int i=0; i<nLen; i++){
			alData.add(i,dValue[i]);
		}
	}
	
	public static int Multiply(PJ_CT_Matrix A, PJ_CT_Matrix B, PJ_CT_Matrix C){
		// Returns -1 unless A is m×n, B is n×p and C is m×p. For example, a 2×3 A times a 3×2 B
		// needs a 2×2 C.
		if(A.getNRow()!=C.getNRow() ||B.getNCol()!=C.getNCol() || A.getNCol()!=B.getNRow()){
		    return -1;
		}
		
		for(int i=0; i<C.getNRow(); i++){
			for(int j=0; j<C.getNCol(); j++){
				double temp = 0.0;
				for(int k=0; k<A.getNCol(); k++){
				    temp = temp + A.Read(i,k)*B.Read(k,j);
				}
				C.Write(i,j,temp);
			}
		}
		
		return 1;
	}
}
