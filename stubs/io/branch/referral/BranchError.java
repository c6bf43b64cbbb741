// Stand-in for Branch's error (see Branch): this stand-in never has one to give.
package io.branch.referral;

public class BranchError {
}
