/*
 * Inherits CrateBlock's block entity and client grab unchanged, adding nothing.
 */
package com.gallanor.block;

public class LargeCenterBlock extends CrateBlock {

    public LargeCenterBlock(Properties properties) { super(properties); }
}
