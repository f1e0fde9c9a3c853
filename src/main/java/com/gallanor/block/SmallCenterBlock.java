/*
 * Another CrateBlock variant whose behaviour is entirely inherited from the base class.
 */
package com.gallanor.block;

public class SmallCenterBlock extends CrateBlock {

    public SmallCenterBlock(Properties properties) { super(properties); }
}
