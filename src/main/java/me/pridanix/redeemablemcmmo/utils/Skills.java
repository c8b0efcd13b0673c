/*
 * Declares thirteen skill names as constants, in a fixed order.
 */
package me.pridanix.redeemablemcmmo.utils;

public enum Skills {
	MINING,
	EXCAVATION,
	SWORDS, 
	ARCHERY, 
	AXES, 
	UNARMED, 
	ACROBATICS,
	FISHING, 
	REPAIR, 
	HERBALISM, 
	SMELTING, 
	WOODCUTTING,
	ALCHEMY;
}
