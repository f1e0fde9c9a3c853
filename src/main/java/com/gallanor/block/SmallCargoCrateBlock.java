/*
 * Takes all behaviour from CrateBlock, adding nothing beyond the constructor.
 */
package com.gallanor.block;

public class SmallCargoCrateBlock extends CrateBlock {

    public SmallCargoCrateBlock(Properties properties) { super(properties); }
}
