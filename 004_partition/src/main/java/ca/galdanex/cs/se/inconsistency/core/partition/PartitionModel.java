/*
 * Holds the outcome of a partitioning: Partition sets for the four version inputs, fifteen
 * numbered regions with a-to-d sub-partitions under r4, r8 and r12, four "only" difference
 * partitions, and three sets of method stacks. Instances come only from the nested Builder, whose
 * chainable setters collect values that build() hands to the private constructor. The model has no
 * setters, so its references are fixed once built. The count methods group regions and add their
 * getPSize values.
 */
package ca.galdanex.cs.se.inconsistency.core.partition;

import ca.galdanex.cs.se.inconsistency.core.model2.MethodElement;

import java.io.Serializable;
import java.util.Set;
import java.util.Stack;

public class PartitionModel implements Serializable {

	private static final long serialVersionUID = -5405204799255446536L;

	/**
	 * Null unless the builder was given a non-null partition for them.
	 */
	private Partition _v1s, _v2s, _v1d, _v2d;
	/**
	 * Never null when built through Builder, since the builder starts each one as an empty
	 * Partition and its setters ignore null.
	 */
	private Partition _r1, _r2, _r3, _r4, _r4a, _r4b, _r4c, _r4d, _r5, _r6, _r7, _r8,
	_r8a, _r8b, _r8c, _r8d, _r9, _r10, _r11, _r12, _r12a, _r12b, _r12c, _r12d, _r13, _r14, _r15;
	/**
	 * Assigned the same objects as r1, r2, r8 and r4, so a path added through one reference shows
	 * through the other.
	 */
	private Partition _v1sPrime, _v2sPrime, _v1dPrime, _v2dPrime;
	
	/**
	 * Unlike the regions, these start null in the builder and stay null unless a setter receives a
	 * non-null partition.
	 */
	private Partition _staticOnly2less1;
	private Partition _staticOnly1less2;
	private Partition _dynamicOnly2less1;
	private Partition _dynamicOnly1less2;

	/**
	 * Stored as passed to the builder, without copying, and null if never set.
	 */
	private Set<Stack<MethodElement>> _stacksDnew;
	private Set<Stack<MethodElement>> _stacksDold;
	private Set<Stack<MethodElement>> _stacksDcommon;
	
	// Getters

	public Partition getR1() {
		return _r1;
	}
	public Partition getR2() {
		return _r2;
	}
	public Partition getR3() {
		return _r3;
	}
	public Partition getR4() {
		// Returns only the parent region; its sub-partitions r4a to r4d are separate objects
		// reached through the named getters below.
		return _r4;
	}
	public Partition getR5() {
		return _r5;
	}
	public Partition getR6() {
		return _r6;
	}
	public Partition getR7() {
		return _r7;
	}
	public Partition getR8() {
		return _r8;
	}
	public Partition getR9() {
		return _r9;
	}
	public Partition getR10() {
		return _r10;
	}
	public Partition getR11() {
		return _r11;
	}
	public Partition getR12() {
		return _r12;
	}
	public Partition getR13() {
		return _r13;
	}
	public Partition getR14() {
		return _r14;
	}
	public Partition getR15() {
		return _r15;
	}

	public Set<Stack<MethodElement>> getStacksDnew() {
		return _stacksDnew;
	}

	public Set<Stack<MethodElement>> getStacksDold() {
		return _stacksDold;
	}

	public Set<Stack<MethodElement>> getStacksDcommon() {
		return _stacksDcommon;
	}	


	
	// New Getters
	public Partition getSminus() {
		// Each named getter returns the same object as one numbered getter, e.g. getSminus() ==
		// getR1(), so counts taken either way match.
		return _r1;
	}
	public Partition getSplus() {
		return _r2;
	}
	public Partition getS() {
		return _r3;
	}
	public Partition getDplus() {
		return _r4;
	}
	/**
	 * The letter order does not follow the getter order: DplusCB maps to r4b while DplusCBJDK maps
	 * to r4a.
	 */
	public Partition getDplusCB() {
		return _r4b;
	}
	public Partition getDplusCBJDK() {
		return _r4a;
	}	
	public Partition getDplusJunit() {
		return _r4c;
	}
	public Partition getDplusMock() {
		return _r4d;
	}
	public Partition getSminusDplus() {
		return _r5;
	}
	public Partition getSplusDplus() {
		return _r6;
	}
	public Partition getSDplus() {
		return _r7;
	}
	public Partition getDminus() {
		return _r8;
	}	
	/**
	 * Same crossed pairing as the Dplus group: DminusCB is r8b and DminusCBJDK is r8a.
	 */
	public Partition getDminusCB() {
		return _r8b;
	}
	public Partition getDminusCBJDK() {
		return _r8a;
	}	
	public Partition getDminusJunit() {
		return _r8c;
	}
	public Partition getDminusMock() {
		return _r8d;
	}
	public Partition getSminusDminus() {
		return _r9;
	}
	public Partition getSplusDminus() {
		return _r10;
	}		
	public Partition getSDminus() {
		return _r11;
	}	
	public Partition getD() {
		return _r12;
	}
	/**
	 * Again crossed: DCB is r12b and DCBJDK is r12a.
	 */
	public Partition getDCB() {
		return _r12b;
	}	
	public Partition getDCBJDK() {
		return _r12a;
	}	
	public Partition getDJunit() {
		return _r12c;
	}
	public Partition getDMock() {
		return _r12d;
	}	
	public Partition getSminusD() {
		return _r13;
	}
	public Partition getSplusD() {
		return _r14;
	}
	public Partition getSD() {
		return _r15;
	}	
	
	/**
	 * These four may return null, since the builder leaves them unset by default.
	 */
	public Partition getV1S() {
		return _v1s;
	}
	public Partition getV2S() {
		return _v2s;
	}
	public Partition getV1D() {
		return _v1d;
	}
	public Partition getV2D() {
		return _v2d;
	}

	
	/**
	 * Private, so outside code cannot create an instance except through Builder.build.
	 */
	private PartitionModel() {
		// nothing
	}

	/**
	 * Each setter returns this for chaining and ignores a null argument, keeping the prior value;
	 * new Builder().r1(p).r1(null).build() gives getR1() == p.
	 */
	public static class Builder {
		// v1 --> pre model2(static); v2 --> last model2(static)
		// v1 --> pre model2(Dynamic); v2 --> last model2(Dynamic)

		private Partition v1s, v2s, v1d, v2d; 
		/**
		 * The empty default makes an unset region count 0: its pSize stays -1, not above 0, so
		 * getPSize falls back to a path count of 0.
		 */
		private Partition r1 = new Partition(); //Sminus
		private Partition r2 = new Partition(); //Splus
		private Partition r3 = new Partition(); //S
		private Partition r4 = new Partition(); //Dplus
		private Partition r4a = new Partition(); //DplusCBJDK
		private Partition r4b = new Partition(); //DplusCB
		private Partition r4c = new Partition(); //DplusJunit
		private Partition r4d = new Partition(); //DplusMock
		private Partition r5 = new Partition(); //SminusDplus
		private Partition r6 = new Partition(); //SplusDplus
		private Partition r7 = new Partition(); //SDplus
		private Partition r8 = new Partition(); //Dminus
		private Partition r8a = new Partition(); //DminusCBJDK
		private Partition r8b = new Partition(); //DminusCB
		private Partition r8c = new Partition(); //DminusJunit
		private Partition r8d = new Partition(); //DminusMock
		private Partition r9 = new Partition(); //SminusDminus
		private Partition r10 = new Partition();//SplusDminus
		private Partition r11 = new Partition();//SDminus
		private Partition r12 = new Partition(); //D
		private Partition r12a =new Partition(); //DCBJDK
		private Partition r12b = new Partition(); //DCB
		private Partition r12c = new Partition(); //DJunit
		private Partition r12d = new Partition(); //DMock
		private Partition r13 = new Partition(); //SminusD
		private Partition r14 = new Partition(); //SplusD
		private Partition r15 = new Partition(); //SD	
		/**
		 * No default object, so these and the stack sets are null until set.
		 */
		private Partition staticOnly2less1; 
		private Partition staticOnly1less2;
		private Partition dynamicOnly2less1;
		private Partition dynamicOnly1less2;
		private Set<Stack<MethodElement>> stacksDnew;
		private Set<Stack<MethodElement>> stacksDold;
		private Set<Stack<MethodElement>> stacksDcommon;


		public Builder(){


		}

		/**
		 * Stores the reference, not a copy, so later changes to the partition are visible in the
		 * built model.
		 */
		public Builder v1s (Partition partition) {
			if(partition != null)
				this.v1s = partition;
			return this;
		}
		public Builder v2s (Partition partition) {
			if(partition != null)
				this.v2s = partition;
			return this;
		}
		public Builder v1d (Partition partition) {
			if(partition != null)
				this.v1d = partition;
			return this;
		}	
		public Builder v2d (Partition partition) {
			if(partition != null)
				this.v2d = partition;
			return this;
		}		

		public Builder r1(Partition partition){
			if(partition != null)
				this.r1 = partition;
			return this;
		}

		public Builder r2(Partition partition){
			if(partition != null)
				this.r2 = partition;
			return this;
		}
		public Builder r3(Partition partition){
			if(partition != null)
				this.r3 = partition;
			return this;
		}
		public Builder r4(Partition partition){
			if(partition != null)
				this.r4 = partition;
			return this;
		}
		public Builder r4a(Partition partition){
			if(partition != null)
				this.r4a = partition;
			return this;
		}
		public Builder r4b(Partition partition){
			if(partition != null)
				this.r4b = partition;
			return this;
		}
		public Builder r4c(Partition partition){
			if(partition != null)
				this.r4c = partition;
			return this;
		}
		public Builder r4d(Partition partition){
			if(partition != null)
				this.r4d = partition;
			return this;
		}
		public Builder r5(Partition partition){
			if(partition != null)
				this.r5 = partition;
			return this;
		}
		public Builder r6(Partition partition){
			if(partition != null)
				this.r6 = partition;
			return this;
		}
		public Builder r7(Partition partition){
			if(partition != null)
				this.r7 = partition;
			return this;
		}
		public Builder r8(Partition partition){
			if(partition != null)
				this.r8 = partition;
			return this;
		}
		public Builder r8a(Partition partition){
			if(partition != null)
				this.r8a = partition;
			return this;
		}
		public Builder r8b(Partition partition){
			if(partition != null)
				this.r8b = partition;
			return this;
		}
		public Builder r8c(Partition partition){
			if(partition != null)
				this.r8c = partition;
			return this;
		}
		public Builder r8d(Partition partition){
			if(partition != null)
				this.r8d = partition;
			return this;
		}
		public Builder r9(Partition partition){
			if(partition != null)
				this.r9 = partition;
			return this;
		}
		public Builder r10(Partition partition){
			if(partition != null)
				this.r10 = partition;
			return this;
		}
		public Builder r11(Partition partition){
			if(partition != null)
				this.r11 = partition;
			return this;
		}
		public Builder r12(Partition partition){
			if(partition != null)
				this.r12 = partition;
			return this;
		}
		public Builder r12a(Partition partition){
			if(partition != null)
				this.r12a = partition;
			return this;
		}	
		public Builder r12b(Partition partition){
			if(partition != null)
				this.r12b = partition;
			return this;
		}
		public Builder r12c(Partition partition){
			if(partition != null)
				this.r12c = partition;
			return this;
		}
		public Builder r12d(Partition partition){
			if(partition != null)
				this.r12d = partition;
			return this;
		}
		public Builder r13(Partition partition){
			if(partition != null)
				this.r13 = partition;
			return this;
		}
		public Builder r14(Partition partition){
			if(partition != null)
				this.r14 = partition;
			return this;
		}	
		public Builder r15(Partition partition){
			if(partition != null)
				this.r15 = partition;
			return this;
		}


		/**
		 * The setter name puts "static" first, but it fills staticOnly1less2; the other three
		 * follow the same pattern.
		 */
		public Builder static1less2(Partition partition){
			if(partition != null){
				this.staticOnly1less2 = partition;
			}
			return this;
		}
		public Builder static2less1(Partition partition){
			if(partition != null){
				this.staticOnly2less1 = partition;
			}
			return this;
		}
		public Builder dynamic1less2(Partition partition){
			if(partition != null){
				this.dynamicOnly1less2 = partition;
			}
			return this;
		}
		public Builder dynamic2less1(Partition partition){
			if(partition != null){
				this.dynamicOnly2less1 = partition;
			}
			return this;
		}

		/**
		 * A null set is ignored, leaving any set assigned earlier in place.
		 */
		public Builder stacksDnew(Set<Stack<MethodElement>> stacks) {
			if(stacks != null) {
				this.stacksDnew = stacks;
			}
			return this;
		}

		public Builder stacksDold(Set<Stack<MethodElement>> stacks) {
			if(stacks != null) {
				this.stacksDold = stacks;
			}
			return this;
		}
		public Builder stacksDcommon(Set<Stack<MethodElement>> stacks) {
			if(stacks != null) {
				this.stacksDcommon = stacks;
			}
			return this;
		}		
		/**
		 * Each call makes a new model, but models built from the same builder share its Partition
		 * and stack objects.
		 */
		public PartitionModel build(){
			return new PartitionModel(this);
		}

	}

	/**
	 * Copies every builder reference across unchanged, including the empty defaults for regions
	 * never set.
	 */
	private PartitionModel(Builder builder){
		this._v1s = builder.v1s;
		this._v2s = builder.v2s;
		this._v1d = builder.v1d;
		this._v2d = builder.v2d;

		this._r1 = builder.r1; //Sminus
		this._r2 = builder.r2; //Splus
		this._r3 = builder.r3; //S
		this._r4 = builder.r4; //Dplus
		this._r4a = builder.r4a; //DplusCBJDK
		this._r4b = builder.r4b; //DplusCB
		this._r4c = builder.r4c; //DplusJunit
		this._r4d = builder.r4d; //DplusMock
		this._r5 = builder.r5; //SminusDplus
		this._r6 = builder.r6; //SplusDplus
		this._r7 = builder.r7; //SDplus
		this._r8 = builder.r8; //Dminus
		this._r8a = builder.r8a; //DminusCBJDK
		this._r8b = builder.r8b; //DminusCB
		this._r8c = builder.r8c; //DminusJunit
		this._r8d = builder.r8d; //DminusMock
		this._r9 = builder.r9; //SminusDminus
		this._r10 = builder.r10;//SplusDminus
		this._r11 = builder.r11;//SDminus
		this._r12 = builder.r12; //D
		this._r12a = builder.r12a; //DCBJDK
		this._r12b = builder.r12b; //DCB
		this._r12c = builder.r12c; //DJunit
		this._r12d = builder.r12d; //DMock
		this._r13 = builder.r13; //SminusD
		this._r14 = builder.r14; //SplusD
		this._r15 = builder.r15; //SD	
		
		// These aliases pair v1 static with Sminus, v2 static with Splus, v1 dynamic with Dminus
		// and v2 dynamic with Dplus.
		this._v1sPrime = builder.r1; //Sminus
		this._v2sPrime = builder.r2; //Splus
		this._v1dPrime = builder.r8; //Dminus
		this._v2dPrime = builder.r4; //Dplus

		this._staticOnly2less1 = builder.staticOnly2less1;
		this._staticOnly1less2 = builder.staticOnly1less2;
		this._dynamicOnly2less1 = builder.dynamicOnly2less1;
		this._dynamicOnly1less2 = builder.dynamicOnly1less2;
		this._stacksDnew = builder.stacksDnew;
		this._stacksDold = builder.stacksDold;
		this._stacksDcommon = builder.stacksDcommon;
	}

	
	
	/**
	 * Sums getPSize, so a positive synthetic size counts instead of the real path count. The sum
	 * covers SDplus, SDminus, the mixed pairs SminusDplus and SplusDminus, Dplus and its four
	 * sub-partitions, and Dminus and its four sub-partitions. For example, SDplus with 2 paths
	 * plus Dminus with synthetic size 5, all others empty, gives 7.
	 */
	public int getInconsistentCount() {
		
		return getSDplus().getPSize() + getSDminus().getPSize()
				+ getSminusDplus().getPSize() + getSplusDminus().getPSize()
				//Broken together
				+ getDplus().getPSize() + getDplusCB().getPSize() + getDplusCBJDK().getPSize()
		+ getDplusJunit().getPSize()
		+ getDplusMock().getPSize()
		+ getDminus().getPSize() + getDminusCB().getPSize() + getDminusCBJDK().getPSize()
		+ getDminusJunit().getPSize()
		+ getDminusMock().getPSize();
		
	}
	
	/**
	 * Adds the two regions whose static and dynamic signs agree; for example SplusDplus with 3
	 * paths and SminusDminus with 4 gives 7.
	 */
	public int getConsistentCount() {
		return getSplusDplus().getPSize() + getSminusDminus().getPSize();

	}
	
	/**
	 * Sums only the static-change regions Splus and Sminus, so a path there that also sits in a
	 * dynamic region is counted in that region's total too.
	 */
	public int getUnexecutedCount() {
		return getSplus().getPSize() + getSminus().getPSize();
	}
	
	/**
	 * Counts S and the whole D group, D plus its four sub-partitions, together with SD; for
	 * example S with 2 paths, D with 1 and a synthetic size of 5 on DMock gives 8 when the rest
	 * are empty.
	 */
	public int getUnchangedCount() {
		return getS().getPSize() 
				//Broken together
				+ getD().getPSize() + getSD().getPSize() + getDCB().getPSize() + getDCBJDK().getPSize()
		+ getDJunit().getPSize()
		+ getDMock().getPSize();
	}
}
