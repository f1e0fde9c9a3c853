/*
 * A CrateBlock subclass that only passes its properties to the base class.
 */
package com.gallanor.block;

public class MediumCargoCrateBlock extends CrateBlock {

    public MediumCargoCrateBlock(Properties properties) { super(properties); }
}
