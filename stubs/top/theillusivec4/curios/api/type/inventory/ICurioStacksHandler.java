// Stand-in for the Curios API's ICurioStacksHandler (a class here): the regular and cosmetic stacks of one slot type.
package top.theillusivec4.curios.api.type.inventory;

public class ICurioStacksHandler {

    private final IDynamicStackHandler stacks;
    private final IDynamicStackHandler cosmeticStacks;

    public ICurioStacksHandler(IDynamicStackHandler stacks, IDynamicStackHandler cosmeticStacks) {
        this.stacks = stacks;
        this.cosmeticStacks = cosmeticStacks;
    }

    public IDynamicStackHandler getStacks() {
        return stacks;
    }

    /** Null when the slot type has no cosmetic stacks. */
    public IDynamicStackHandler getCosmeticStacks() {
        return cosmeticStacks;
    }
}
