package com.ixvovo.mmrmbase.model.local;

/**
 * The member home's section of the information config: the information block shown at the top
 * (left) and the one below it (right) on the level card.
 */
public class MemberHomeInformationBean {
    private InformationModel left;
    private InformationModel right;

    public InformationModel getLeft() {
        return (left != null) ? left : new InformationModel();
    }

    public InformationModel getRight() {
        return (right != null) ? right : new InformationModel();
    }
}
