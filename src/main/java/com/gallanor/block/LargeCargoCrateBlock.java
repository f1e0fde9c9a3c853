/*
 * A CrateBlock with no behaviour of its own beyond the base class.
 */
package com.gallanor.block;

public class LargeCargoCrateBlock extends CrateBlock {

    public LargeCargoCrateBlock(Properties properties) { super(properties); }
}
