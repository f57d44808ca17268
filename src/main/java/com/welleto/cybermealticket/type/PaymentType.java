/*
 * Payment kinds with integer codes 1 to 3, plus a separate numbering from 2 to 4 given by
 * toPayCalPointViewType.
 */
package com.welleto.cybermealticket.type;

public enum PaymentType {
	COMPANY(1),
	OLIVE(2),PARTIAL_PG(3);

	private final int value;

	private PaymentType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}

	/**
	 * Each result is the code plus one; for example, OLIVE (2) gives 3. The 0 default is reached
	 * only by a constant without a case.
	 */
	public int toPayCalPointViewType() {
		int type = 0;
		switch (this) {
			case COMPANY: type = 2; break;
			case OLIVE: type = 3; break;
			case PARTIAL_PG: type = 4; break;
		}
		return type;
	}
}
