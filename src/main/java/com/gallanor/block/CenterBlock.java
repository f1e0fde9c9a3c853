/*
 * A crate block that adds nothing to CrateBlock's block entity or grab behaviour.
 */
package com.gallanor.block;

public class CenterBlock extends CrateBlock {

    public CenterBlock(Properties properties) { super(properties); }
}
