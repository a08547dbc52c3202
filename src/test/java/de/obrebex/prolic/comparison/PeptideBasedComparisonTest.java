/*
 * Tests the comparison logic of PeptideBasedComparison. The public static bilateral comparisons
 * are called directly on Protein objects built from sequences and Peptide lists. The
 * terminal-peptide and uniqueness helpers are reached through pbcProxy, a dynamic proxy of the
 * PeptideBasedComparisonProxy interface whose calls go to a PrivateMethodInvocationHandler
 * wrapping a fresh PeptideBasedComparison. setUp rebuilds the proxy and the four shared proteins
 * before each test and tearDown clears them afterwards, so no state carries from one test to the
 * next. The cleavage regex used throughout is (?<=[KR])(?!P), and sequences may carry bracketed
 * tags, digits or lowercase letters that the expected results keep in place.
 */
package de.obrebex.prolic.comparison;

import de.obrebex.prolic.junitpreparation.PrivateMethodInvocationHandler;
import de.obrebex.prolic.misc.Tools;
import de.obrebex.prolic.model.CleavageSite;
import de.obrebex.prolic.model.Enzyme;
import de.obrebex.prolic.model.Peptide;
import de.obrebex.prolic.model.Protein;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import junit.framework.TestCase;

import org.hamcrest.CoreMatchers;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class PeptideBasedComparisonTest extends TestCase {
    /**
     *Tests for PeptideBasedComparison class.
     */

    Protein prot1;
    /**
     * prot1 to prot4 are rebuilt by setUp for every test and are read only by
     * testBilateralCompPeptOnly; prot3 and prot4 are given no identifier.
     */
    Protein prot2;
    Protein prot3;
    Protein prot4;

  /**
   * Null until createProxy runs and again after tearDown, so any test that calls it needs setUp to
   * have run first.
   */
  private PeptideBasedComparisonProxy pbcProxy;

    /**
     * Initialization
     *
     * @throws Exception
     */
    @Override
    @Before
    public void setUp() throws Exception {
        // Called here rather than left to its @Before annotation, because under the TestCase
        // lifecycle only setUp runs before a test; without this call pbcProxy would stay null.
        this.createProxy();
        prot1 = new Protein();
        prot2 = new Protein();
        prot3 = new Protein();
        prot4 = new Protein();

            prot1.setIdentifier("IPI00843975.1");
            prot1.setSequence("MPKPINVRVTTMDAELEFAIQPNTTGKQLFDQVVKTIGLREVWYFGLHYVDNKGFPTWLKLDKKVSAQEVRKENPLQFKFRAKFYPEDVAEELIQDITQKLFFLQVKEGILSDEIYCPPETAVLLGSYAVQAKFGDYNKEVHKSGYLSSERLIPQRVMDQHKLTRDQWEDRIQVWHAEHRGMLKDNAMLEYLKIAQDLEMYGINYFEIKNKKGTDLWLGVDALGLNIYEKDDKLTPKIGFPWSEIRNISFNDKKFVIKPIDKKAPDFVFYAPRLRINKRILQLCMGNHELYMRRRKPDTIEVQQMKAQAREEKHQKQLERQQLETEKKRRETVEREKEQMMREKEELMLRLQDYEEKTKKAERELSEQIQRALQLEEERKRAQEEAERLEADRMAALRAKEELERQAVDQIKSQEQLAAELAEYTAKIALLEEARRRKEDEVEEWQHRAKEAQDDLVKTKEELHLVMTAPPPPPPPVYEPVSYHVQESLQDEGAEPTGYSAELSSEGIRDDRNEEKRITEAEKNERVQRQLLTLSSELSQARDENKRTHNDIIHNENMRQGRDKYKTLRQIRQGNTKQRIDEFEAL");
            ArrayList<Peptide> prot1pepts = new ArrayList<>();
            // FVIKPIDK and ALQLEEER do not appear in prot2's list while KENPLQFK does, so prot1
            // and prot2 each hold peptides the other lacks.
            prot1pepts.add(new Peptide("FVIKPIDK"));
            prot1pepts.add(new Peptide("ALQLEEER"));
            prot1pepts.add(new Peptide("KENPLQFK"));
            prot1.setPeptides(prot1pepts);

            prot2.setIdentifier("IPI00872684.1");
            prot2.setSequence("MPKPINVRVTTMDAELEFAIQPNTTGKQLFDQVSAQEVRKENPLQFKFRAKFYPEDVAEELIQDITQKLFFLQVKEGILSDEIYCPPETAVLLGSYAVQAKFGDYNKEVHKSGYLSSERLIPQRVMDQHKLTRDQWEDRIQVWHAEHRGMLKDNAMLEYLKIAQDLEMYGINYFEIKNKKGTDLWLGVDALGLNIYEKDDKLTPKIGFPWSEIRNISFNDKKFVIKPIDKKAPDFVFYAPRLRINKRILQLCMGNHELYMRRRKSDTIEVQQMKAQAREEKHQKQLERQQLETEKKRRETVEREKEQMMREKEELMLRLQDYEEKTKKAERELSEQIQRALQLEEERKRAQEEAERLEADRMAALRAKEELERQAVDQIKSQEQLAAELAEYTAKIALLEEARRRKEDEVEEWQHRAKEAQDDLVKTKEELHLVMTAPPPPPPPVYEPVSYHVQESLQDEGAEPTGYSAELSSEGIRDDRNEEKRITEAEKNERVQRQLLTLSSELSQARDENKRTHNDIIHNENMRQGRDKYKTLRQIRQGNTKQRIDEFEAL");
            ArrayList<Peptide> prot2pepts = new ArrayList<>();
            // Of these fifteen peptides, KENPLQFK is the only one shared with prot1 and with
            // prot4, so prot2 has peptides missing from both.
            prot2pepts.add(new Peptide("SGYLSSER"));
            prot2pepts.add(new Peptide("KVSAQEVR"));
            prot2pepts.add(new Peptide("ELSEQIQR"));
            prot2pepts.add(new Peptide("KENPLQFK"));
            prot2pepts.add(new Peptide("EKEELMLR"));
            prot2pepts.add(new Peptide("ITEAEKNER"));
            prot2pepts.add(new Peptide("DNAMLEYLK"));
            prot2pepts.add(new Peptide("IGFPWSEIR"));
            prot2pepts.add(new Peptide("AKEAQDDLVK"));
            prot2pepts.add(new Peptide("APDFVFYAPR"));
            prot2pepts.add(new Peptide("AQEEAERLEADR"));
            prot2pepts.add(new Peptide("QLLTLSSELSQAR"));
            prot2pepts.add(new Peptide("SQEQLAAELAEYTAK"));
            prot2pepts.add(new Peptide("FYPEDVAEELIQDITQK"));
            prot2pepts.add(new Peptide("VTTMDAELEFAIQPNTTGK"));

            prot2.setPeptides(prot2pepts);


        // create Protein prot3, which contains the same peptides as protein prot1
            prot3.setSequence("MPKPINVRVTTMDAELEFAIQPNTTGKQLFDQVSAQEVRKENPLQFKFRAKFYPEDVAEELIQDITQKLFFLQVKEGILSDEIYCPPETAVLLGSYAVQAKFGDYNKEVHKSGYLSSERLIPQRVMDQHKLTRDQWEDRIQVWHAEHRGMLKDNAMLEYLKIAQDLEMYGINYFEIKNKKGTDLWLGVDALGLNIYEKDDKLTPKIGFPWSEIRNISFNDKKFVIKPIDKKAPDFVFYAPRLRINKRILQLCMGNHELYMRRRKSDTIEVQQMKAQAREEKHQKQLERQQLETEKKRRETVEREKEQMMREKEELMLRLQDYEEKTKKAERELSEQIQRALQLEEERKRAQEEAERLEADRMAALRAKEELERQAVDQIKSQEQLAAELAEYTAKIALLEEARRRKEDEVEEWQHRAKEAQDDLVKTKEELHLVMTAPPPPPPPVYEPVSYHVQESLQDEGAEPTGYSAELSSEGIRDDRNEEKRITEAEKNERVQRQLLTLSSELSQARDENKRTHNDIIHNENMRQGRDKYKTLRQIRQGNTKQRIDEFEAL");
            // Same three peptide strings in the same order as prot1, although this sequence
            // differs from prot1's, so a true result against prot1 shows the peptide-only
            // comparison disregarding the sequences.
            ArrayList<Peptide> prot3pepts = new ArrayList<>();
            prot3pepts.add(new Peptide("FVIKPIDK"));
            prot3pepts.add(new Peptide("ALQLEEER"));
            prot3pepts.add(new Peptide("KENPLQFK"));
            prot3.setPeptides(prot3pepts);

        // create Protein prot4, which contains the same peptides as protein prot1 plus one more
            prot4.setSequence("MPKPINVRVTTMDAELEFAIQPNTTGKQLFDQVSAQEVRKENPLQFKFRAKFYPEDVAEELIQDITQKLFFLQVKEGILSDEIYCPPETAVLLGSYAVQAKFGDYNKEVHKSGYLSSERLIPQRVMDQHKLTRDQWEDRIQVWHAEHRGMLKDNAMLEYLKIAQDLEMYGINYFEIKNKKGTDLWLGVDALGLNIYEKDDKLTPKIGFPWSEIRNISFNDKKFVIKPIDKKAPDFVFYAPRLRINKRILQLCMGNHELYMRRRKSDTIEVQQMKAQAREEKHQKQLERQQLETEKKRRETVEREKEQMMREKEELMLRLQDYEEKTKKAERELSEQIQRALQLEEERKRAQEEAERLEADRMAALRAKEELERQAVDQIKSQEQLAAELAEYTAKIALLEEARRRKEDEVEEWQHRAKEAQDDLVKTKEELHLVMTAPPPPPPPVYEPVSYHVQESLQDEGAEPTGYSAELSSEGIRDDRNEEKRITEAEKNERVQRQLLTLSSELSQARDENKRTHNDIIHNENMRQGRDKYKTLRQIRQGNTKQRIDEFEAL");
            ArrayList<Peptide> prot4pepts = new ArrayList<>();
            prot4pepts.add(new Peptide("FVIKPIDK"));
            prot4pepts.add(new Peptide("ALQLEEER"));
            prot4pepts.add(new Peptide("KENPLQFK"));
            // This extra peptide is in neither prot1's nor prot2's list.
            prot4pepts.add(new Peptide("KEEEEEENPLQFK"));
            prot4.setPeptides(prot4pepts);


    }

    @Before
    public void createProxy() {
        // The handler holds its own PeptideBasedComparison instance; each call on the proxy
        // reaches the handler's invoke together with the interface Method and its arguments.
        final InvocationHandler handler = new PrivateMethodInvocationHandler(new PeptideBasedComparison());
        // Proxy.newProxyInstance accepts only interfaces, so PeptideBasedComparisonProxy must stay
        // an interface that declares the helper signatures the tests call.
        this.pbcProxy = (PeptideBasedComparisonProxy) Proxy.newProxyInstance(PeptideBasedComparisonProxy.class.getClassLoader(),
                new Class[] { PeptideBasedComparisonProxy.class }, handler);
    }

    /**
     * Called after each test method, null used fields
     *
     * @throws Exception
     */
    @Override
    @After
    public void tearDown() throws Exception {
        prot1 = null;
        prot2 = null;
        prot3 = null;
        prot4 = null;
        // Dropping the references means each test works on objects built anew in setUp.
        pbcProxy=null;
    }

    /**
     * Test method for bilateralCompPeptOnly
     */
    @Test
    public void testBilateralCompPeptOnly() {
        // prot1 lacks SGYLSSER from prot2 and prot2 lacks FVIKPIDK from prot1, so neither list
        // contains the other and false is expected.
        assertFalse("Result true is expected. Each peptide set contains at least one unique peptide.",PeptideBasedComparison.bilateralCompPeptOnly(prot1, prot2));
        // prot1 and prot3 hold the same three peptide strings, so each list covers the other and
        // true is expected.
        assertTrue("Result true is expected. The peptide sets are identical.",PeptideBasedComparison.bilateralCompPeptOnly(prot1, prot3));
        // prot4 adds KEEEEEENPLQFK while prot2 still has SGYLSSER, which prot4 lacks, so again
        // neither list contains the other.
        assertFalse("Result false is expected. Only one peptide set (Protein 4) contains at least one unique peptid",PeptideBasedComparison.bilateralCompPeptOnly(prot2, prot4));
    }

    @Test
    public void testBilateralCompPeptOnlyVar() {
        ArrayList<Enzyme> eAL = new ArrayList<>();

        Enzyme e = Tools.createEnzyme("Trypsin_KR_C_(?<=[KR])(?!P)");
        eAL.add(e);

        //initialize Protein instances
        Protein Protein_A = new Protein();
        Protein Protein_B = new Protein();
        Protein Protein_C = new Protein();

        //initialize Peptide instances for each test Protein
        Peptide peptA_1 = new Peptide();
        Peptide peptA_2 = new Peptide();

        Peptide peptB_1 = new Peptide();

        Peptide peptC_1 = new Peptide();
        Peptide peptC_2 = new Peptide();


        //        set sequence to Protein_A
        peptA_1.setSequence("AAACCK");
        peptA_2.setSequence("DEE");

        //add peptides to Protein
        Protein_A.addPeptide(peptA_1);
        Protein_A.addPeptide(peptA_2);


        //        set sequence to Protein_B
        peptB_1.setSequence("CDDR");

        //add peptides to Protein
        Protein_B.addPeptide(peptB_1);


        //        set sequence to Protein_C
        peptC_1.setSequence("AAACCK");
        peptC_2.setSequence("CDDR");

        //add peptides to Protein
        Protein_C.addPeptide(peptC_1);
        Protein_C.addPeptide(peptC_2);

        // A holds AAACCK and DEE and B holds only CDDR, so no peptide is shared and each side has
        // one the other lacks, giving false.
        boolean res1 = PeptideBasedComparison.bilateralCompPeptOnly(Protein_A, Protein_B);
        // in Protein_A peptide CDDR is missing
        Assert.assertThat(res1, CoreMatchers.is(CoreMatchers.equalTo(false)));

        // in Protein_B peptide AAACCK is missing
        boolean res2 = PeptideBasedComparison.bilateralCompPeptOnly(Protein_C, Protein_B);
        // B's single peptide CDDR is also in C, so only C has an extra peptide; across the cases
        // in this class, true is expected exactly when one list contains every peptide of the
        // other.
        Assert.assertThat(res2, CoreMatchers.is(CoreMatchers.equalTo(true)));

        //add Peptide to Protein so lists have the same size
        Protein_B.addPeptide(peptA_2);

        // Equal list sizes do not change the outcome: B has DEE that C lacks and C has AAACCK that
        // B lacks, so false is expected.
        boolean res3 = PeptideBasedComparison.bilateralCompPeptOnly(Protein_C, Protein_B);
        // in Protein_B peptide AAACCK is missing and in Protein_C peptide DEE is missing
        Assert.assertThat(res3, CoreMatchers.is(CoreMatchers.equalTo(false)));

    }

    @Test
    public void testBilateralCompPeptSeq() {

        String orientationModNotation = "cTerm";

        String regExMod = "\\[.*\\]";

        //create general Enzymes as predefined in this method
        ArrayList<Enzyme> eAL = new ArrayList<>();
        // Tools.createEnzyme is given one string ending in the same cleavage regex that the
        // terminal-peptide tests pass directly.
        Enzyme e = Tools.createEnzyme("Trypsin_KR_C_(?<=[KR])(?!P)");

        eAL.add(e);


        boolean considOfMod = false;

        //initialize Protein instances
        Protein Protein_A = new Protein();
        Protein Protein_B = new Protein();
        Protein Protein_C = new Protein();

        //initialize Peptide instances for each test Protein
        Peptide peptA_1 = new Peptide();
        Peptide peptA_2 = new Peptide();

        Peptide peptB_1 = new Peptide();

        Peptide peptC_1 = new Peptide();
        Peptide peptC_2 = new Peptide();

        //        set sequence to Protein_A
        Protein_A.setSequence("AAACCKARCDDRDEE");

        Protein_B.setSequence("AAACCKCDDRDEEREFF");

        Protein_C.setSequence("AAACCKCDDKDEEFF");

        //set Peptide sequences
        peptA_1.setSequence("AAACCK");
        peptA_2.setSequence("DEE");

        //add peptides to Protein
        Protein_A.addPeptide(peptA_1);
        Protein_A.addPeptide(peptA_2);


        //        set sequence to Protein_B
        peptB_1.setSequence("CDDR");

        //add peptides to Protein
        Protein_B.addPeptide(peptB_1);


        //        set sequence to Protein_C
        peptC_1.setSequence("AAACCK");
        peptC_2.setSequence("CDDK");

        //add peptides to Protein
        Protein_C.addPeptide(peptC_1);
        Protein_C.addPeptide(peptC_2);


        considOfMod = true;
        //initialize Protein instances
        Protein Protein_D = new Protein();
        Protein Protein_E = new Protein();
        Protein Protein_F = new Protein();

        //initialize Peptide instances for each test Protein
        Peptide peptD_1 = new Peptide();
        Peptide peptD_2 = new Peptide();

        Peptide peptE_1 = new Peptide();

        Peptide peptF_1 = new Peptide();
        Peptide peptF_2 = new Peptide();


        //        set sequence to Protein_D
        Protein_D.setSequence("AAACCK[15.9994]ARCDDRDEE");

        Protein_E.setSequence("AAACCKCDDRDEEREFF");

        Protein_F.setSequence("AAACCKCDDRDEEREFF");

        //set Peptide sequences
        peptD_1.setSequence("AAACCK[15.9994]");
        peptD_2.setSequence("DEE");

        //add peptides to Protein
        Protein_D.addPeptide(peptD_1);
        Protein_D.addPeptide(peptD_2);


        //        set sequence to Protein_E
        peptE_1.setSequence("CDDR");
        Protein_E.addPeptide(peptE_1);

            // E's sequence has no tag and E's only peptide is CDDR, yet true is expected, so the
            // expectation is that the tag on D's peptide does not by itself make the two proteins
            // count as different.
            boolean sim_DE = PeptideBasedComparison.bilateralCompPeptSeq( Protein_D, Protein_E, eAL);
            Assert.assertThat(sim_DE, CoreMatchers.is(CoreMatchers.equalTo(true)));

        }

    @Test
    public void testBilateralCompPeptSeqMod() {

    }

    @Test
    public void testCalcC_TerminalPeptide() {
        // The regex matches the empty position right after a K or R unless the next character is
        // P; these positions are where a sequence is split.
        String regex = "(?<=[KR])(?!P)";

        // In sequence 1 the K after ABCD is followed by P and is skipped, while the positions
        // after IJK and after QR match, and the text after the last match, STUVWXYZ, is expected.
        String testSequence1 = "ABCDKPEFGHIJKLMNOPQRSTUVWXYZ";
        // In sequence 2 the R is followed by P and no longer matches, so the last split falls
        // after IJK and LMNOPQRPSTUVWXYZ is expected.
        String testSequence2 = "ABCDKPEFGHIJKLMNOPQRPSTUVWXYZ";
        // Sequences 3 to 5 insert digits, a bracketed tag and a lowercase letter after STUV, and
        // the expected results keep them unchanged in the final piece.
        String testSequence3 = "ABCDKPEFGHIJKLMNOPQRSTUV19WXYZ";
        String testSequence4 = "ABCDKPEFGHIJKLMNOPQRSTUV[15.9994]WXYZ";
        String testSequence5 = "ABCDKPEFGHIJKLMNOPQRSTUVmWXYZ";

        String expect1 = "STUVWXYZ";
        String expect2 = "LMNOPQRPSTUVWXYZ";
        String expect3 = "STUV19WXYZ";
        String expect4 = "STUV[15.9994]WXYZ";
        String expect5 = "STUVmWXYZ";

        String res1 = pbcProxy.calcC_TerminalPeptide(testSequence1, regex);
        String res2 = pbcProxy.calcC_TerminalPeptide(testSequence2, regex);
        String res3 = pbcProxy.calcC_TerminalPeptide(testSequence3, regex);
        String res4 = pbcProxy.calcC_TerminalPeptide(testSequence4, regex);
        String res5 = pbcProxy.calcC_TerminalPeptide(testSequence5, regex);

        Assert.assertThat(res1, CoreMatchers.is(CoreMatchers.equalTo(expect1)));
        Assert.assertThat(res2, CoreMatchers.is(CoreMatchers.equalTo(expect2)));
        Assert.assertThat(res3, CoreMatchers.is(CoreMatchers.equalTo(expect3)));
        Assert.assertThat(res4, CoreMatchers.is(CoreMatchers.equalTo(expect4)));
        Assert.assertThat(res5, CoreMatchers.is(CoreMatchers.equalTo(expect5)));
    }

    @Test
    public void testCalcN_TerminalPeptide() {
        // Same regex as the C-terminal test, but here the text before the first match is expected.
        String regex = "(?<=[KR])(?!P)";

        // In sequence 1 the first K is followed by E, so MABCDK is expected; in sequence 2 it is
        // followed by P, so the first match comes after IJK and MABCDKPEFGHIJK is expected.
        String testSequence1 = "MABCDKEFGHIJKLMNOPQRSTUVWXYZ";
        String testSequence2 = "MABCDKPEFGHIJKLMNOPQRSTUVWXYZ";
        // A leading K followed by M matches at once, so the expected piece is the single letter K.
        String testSequence3 = "KMABCDKPEFGHIJKLMNOPQRSTUVWXYZ";
        // The bracketed tag after MAB lies before the first K and stays inside the expected
        // MAB[15.9994]CDK.
        String testSequence4 = "MAB[15.9994]CDKEFGHIJKLMNOPQRSTUVWXYZ";

        String expect1 = "MABCDK";
        String expect2 = "MABCDKPEFGHIJK";
        String expect3 = "K";
        String expect4 = "MAB[15.9994]CDK";

        String res1 = pbcProxy.calcN_TerminalPeptide(testSequence1, regex);
        String res2 = pbcProxy.calcN_TerminalPeptide(testSequence2, regex);
        String res3 = pbcProxy.calcN_TerminalPeptide(testSequence3, regex);
        String res4 = pbcProxy.calcN_TerminalPeptide(testSequence4, regex);

        Assert.assertThat(res1, CoreMatchers.is(CoreMatchers.equalTo(expect1)));
        Assert.assertThat(res2, CoreMatchers.is(CoreMatchers.equalTo(expect2)));
        Assert.assertThat(res3, CoreMatchers.is(CoreMatchers.equalTo(expect3)));
        Assert.assertThat(res4, CoreMatchers.is(CoreMatchers.equalTo(expect4)));
    }

    @Test
    public void testDetermineUniquenessOfTerminalPeptide() {
        // In these cases the boolean argument selects the end: false compares against the
        // C-terminal piece of the sequence and true against the N-terminal piece, and false is
        // expected when the peptide equals that piece.
        String regEx = "(?<=[KR])(?!P)";

        String peptCTerm = "STUVWXYZ";
        String peptCTerm2 = "LMN";
        String peptNTerm = "ABCDKPEFGHIJK";
        String prot = "ABCDKPEFGHIJKLMNOPQRSTUVWXYZ";
        // prot2 drops the R before S, so its C-terminal piece is LMNOPQSTUVWXYZ rather than
        // STUVWXYZ.
        String prot2 = "ABCDKPEFGHIJKLMNOPQSTUVWXYZ";

        // STUVWXYZ equals the C-terminal piece of prot, so res1 is expected false; against prot2
        // the pieces differ, so res2 is expected true.
        boolean res1 = pbcProxy.determineUniquenessOfTerminalPeptide(peptCTerm, prot, false, regEx);
        boolean res2 = pbcProxy.determineUniquenessOfTerminalPeptide(peptCTerm, prot2, false, regEx);
        // LMN differs from prot's C-terminal piece, so res3 is true; res4's peptide equals prot's
        // N-terminal piece ABCDKPEFGHIJK, since the K after ABCD is followed by P, so it is false.
        boolean res3 = pbcProxy.determineUniquenessOfTerminalPeptide(peptCTerm2, prot, false, regEx);
        boolean res4 = pbcProxy.determineUniquenessOfTerminalPeptide(peptNTerm, prot, true, regEx);

        Assert.assertThat(res1, CoreMatchers.is(CoreMatchers.equalTo(false)));
        Assert.assertThat(res2, CoreMatchers.is(CoreMatchers.equalTo(true)));
        Assert.assertThat(res3, CoreMatchers.is(CoreMatchers.equalTo(true)));
        Assert.assertThat(res4, CoreMatchers.is(CoreMatchers.equalTo(false)));
    }

    @Test
    public void testDeterminePeptideUniquenessCS() {
        Peptide aPept = new Peptide();
        Peptide aPept2 = new Peptide();
        // Both peptides end in a bracketed tag after K, written the same way in the protein
        // sequences below.
        aPept.setSequence("CCCDDK[15.994]");
        aPept2.setSequence("CCDDK[15.994]");

        String anotherProtSeq = "AAAKCCCDDK[15.994]DEEE";
        // The second sequence adds the tag after the first K as well.
        String anotherProtSeq2 = "AAAK[15.994]CCCDDK[15.994]DEEE";

        CleavageSite aCS = new CleavageSite();
        // The cleavage site residue is K, and it is passed together with
        // performsN_terminalCleavage set to false.
        aCS.setAa_site('K');

        String regex = "\\[.*\\]";
        boolean performsN_terminalCleavage = false;
        String orientationModNotat = "cTerm";
        String orientationModNotat2 = "nTerm";

        boolean currentPeptUniqueness1 = false;
        boolean currentPeptUniqueness2 = false;
        boolean currentPeptUniqueness3 = false;

        // CCCDDK[15.994] occurs in anotherProtSeq right after AAAK, that is after a K site, and
        // false is expected.
        currentPeptUniqueness1 = pbcProxy.determinePeptideUniqueness(aPept, anotherProtSeq, aCS,
                performsN_terminalCleavage);
        // CCDDK[15.994] also occurs, but it is preceded by C rather than K, and true is expected;
        // adding a tag after the first K in anotherProtSeq2 leaves this unchanged, so the third
        // call is also expected true.
        currentPeptUniqueness2 = pbcProxy.determinePeptideUniqueness(aPept2, anotherProtSeq, aCS,
                performsN_terminalCleavage);
        currentPeptUniqueness3 = pbcProxy.determinePeptideUniqueness(aPept2, anotherProtSeq2, aCS,
                performsN_terminalCleavage);

        Assert.assertThat(currentPeptUniqueness1, CoreMatchers.is(CoreMatchers.equalTo(false)));
        Assert.assertThat(currentPeptUniqueness2, CoreMatchers.is(CoreMatchers.equalTo(true)));
        Assert.assertThat(currentPeptUniqueness3, CoreMatchers.is(CoreMatchers.equalTo(true)));
    }

    @Test
    public void testDeterminePeptideUniquenessWithoutCS() {
        Peptide aPept = new Peptide();
        Peptide aPept2 = new Peptide();
        // Same checks as the previous test without bracketed tags, so the expected results do not
        // depend on the tags.
        aPept.setSequence("CCCDDK");
        aPept2.setSequence("CCDDK");

        boolean currentPeptUniqueness = true;
        boolean currentPeptUniqueness2 = false;

        String anotherProtSeq = "AAAKCCCDDKDEEE";

        CleavageSite aCS = new CleavageSite();
        aCS.setAa_site('K');

        boolean performsN_terminalCleavage = false;

        // CCCDDK follows AAAK in anotherProtSeq and is expected not to be unique; CCDDK is found
        // only after C and is expected to be unique. The starting values of both flags are
        // overwritten by these calls.
        currentPeptUniqueness = pbcProxy.determinePeptideUniqueness(aPept, anotherProtSeq, aCS,
                performsN_terminalCleavage);
        currentPeptUniqueness2 = pbcProxy.determinePeptideUniqueness(aPept2, anotherProtSeq, aCS,
                performsN_terminalCleavage);

        Assert.assertThat(currentPeptUniqueness, CoreMatchers.is(CoreMatchers.equalTo(false)));
        Assert.assertThat(currentPeptUniqueness2, CoreMatchers.is(CoreMatchers.equalTo(true)));
    }

}
