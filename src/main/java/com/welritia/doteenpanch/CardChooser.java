/*
 * Chooses which card to play into slot 1 or slot 2 of the shared trick list game.pendingCards,
 * where slot 0 holds the lead card. Each entry method first clears the parallel rank/card buffers
 * and gathers the cards of the suit to follow from a game list into them. It then scans from the
 * highest buffer slot down for a card that outranks the cards already on the table. When the list
 * has no card of that suit, it records the suit in game.passedFlags or game.doneFlags, prefers a
 * placeholder-suit card, and otherwise falls back to game helpers such as lowestOfSuit or
 * fallbackCard. A chosen card is written back into pendingCards and returned, and several dead
 * ends return "N".
 */
package com.welritia.doteenpanch;

import java.util.ArrayList;

import utils.DebugLog;

public class CardChooser {


	/**
	 * Shared table state; every selection method reads and writes game.pendingCards through it.
	 */
	BoardState game;
	/**
	 * Lead card split on "-"; token 0 is what pickCard and chooseCard pass to markSpecialCard when
	 * the lead suit cannot be followed.
	 */
	String []getCard1=new String[5];
	/**
	 * Ranks of candidate cards for slot 1, parallel to uttarCards by index; 0 marks an empty slot,
	 * and the fifteen slots cap how many candidates fit.
	 */
	int []randNum=new int[15];
	

	String[] uttarCards=new String[15];
	/**
	 * Slot-2 counterparts of uttarCards and randNum, using the same 0 and "N" empty markers.
	 */
	String []downCards=new String[15];
	int []downNum=new int[15];
	/**
	 * Scratch counter shared by all methods: first the fill index of the buffers, then a tally of
	 * empty slots or non-matching cards that selects the branch.
	 */
	int s=0;
	/**
	 * Rebound by each entry method to a game list; pickCard points it at game.hand.
	 */
	public ArrayList<String> discardPile=new ArrayList<String>();
	
	public ArrayList<String> trickCards=new ArrayList<String>();
	

	
	/**
	 * Leaves game null, and the selection methods all dereference game.
	 */
	public CardChooser() {
		
	}

	public CardChooser(BoardState game) {
		this.game=game;
	}

	/**
	 * Answers the lead from game.hand, filling slot 1. Scanning from slot 14 down returns the
	 * matching card collected last, in hand order, not the lowest winner: with a lead rank of 9
	 * and suit ranks 12, 7, 10 gathered into slots 0 to 2, the 10 is played.
	 */
	public String pickCard() {
		s=0;

		
		resetCards(randNum, 1);
		resetCards(downNum, 2);
		
		getCard1=game.pendingCards.get(0).split("-");
		
		 // discardPile becomes the same list object as game.hand, so the final lowestOfSuit call
		 // below searches the hand.
		 discardPile =game.hand;
		int leadRank=game.rankOf(game.pendingCards.get(0));
		
		for (int i = 0; i < game.hand.size(); i++) {
			// Suit matching is a substring test on the card string.
			if(game.hand.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
			randNum[s]=game.rankOf(game.hand.get(i));
			uttarCards[s]=game.hand.get(i);
			
			System.out.println("........//////-----contain cards "+game.rankOf(game.hand.get(i)));
			s++;
			int cardnum=game.rankOf(game.hand.get(i));
			int cardnum1=Integer.parseInt(getCard1[1]);
			
			}
		}
		
		s=0;
		// s counts the empty slots seen before any return. With every slot empty it ends at 15;
		// with exactly one suit card that fails to beat the lead, it ends at 14.
		for (int i =randNum.length-1; i >=0; i--) {
			if(randNum[i]==0)
				s++;
			if(randNum[i]>leadRank && randNum[i]<=14){
				
				game.pendingCards.set(1,uttarCards[i]);
				return uttarCards[i];
			}

		}
		if(s==15){
			// The lead suit cannot be followed, so its first "-" token is recorded in passedFlags.
			markSpecialCard(1, getCard1[0]);
			
			s=0;
			// Plays the placeholder-suit card nearest the end of the hand.
			for (int i =game.hand.size()-1; i >=0; i--) {
				if(!game.hand.get(i).contains(String.valueOf(game.placeholder)))
					s++;
				if(game.hand.get(i).contains(String.valueOf(game.placeholder))){
					game.pendingCards.set(1,game.hand.get(i));
					return game.hand.get(i);
				}

			}
			// s reaches the hand size only when no card in the hand holds the placeholder. An
			// exception from lowestNotOfSuit is swallowed and play
			// falls through to the lowest-of-suit choice below.
			if(s==game.hand.size()){
				try{
				String lowee= game.lowestNotOfSuit(game.hand,String.valueOf(game.placeholder));
				game.pendingCards.set(1,lowee);
				return lowee;
				}catch(Exception e){
					
				}
			}else{
				s=0;
				for (int i =0; i <randNum.length; i++) {
					
					if(randNum[i]==0)
						s++;
					
				}
			}
		}
		// Exactly one suit card that cannot beat the lead: for example, a 5 against a lead of 9
		// leaves slots 14 to 1 empty, so s is 14 and that single card is played. If the loop finds
		// none, "N" is returned.
		if(s==14){
			for (int i = 0; i <game.hand.size(); i++) {
				
				if(game.hand.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
					game.pendingCards.set(1,game.hand.get(i));
					return game.hand.get(i);
				}
				
			}
			s=0;
			return "N";
		}else
		{
			// Two or more suit cards, none beating the lead: play the lowest of them.
			game.pendingCards.set(1, game.lowestOfSuit(discardPile,game.suitOf(game.pendingCards.get(0))));
			return game.pendingCards.get(1);
			
		}
		
		
		}
		/**
		 * Makes the same decision as pickCard. When no is 0 it draws from game.discardPile and
		 * fills slot 1 against the lead. When no is 1 it draws from game.trickCards, fills slot 2
		 * against slot 1, and marks doneFlags. Any other value of no, or a dead end in either
		 * branch, returns "N".
		 */
		public String chooseCard(int no){
			s=0;

			
			resetCards(randNum, 1);
			resetCards(downNum, 2);
			getCard1=game.pendingCards.get(0).split("-");
			 // Rebinds the list fields to the game's lists, so the later lowestOfSuit calls on
			 // discardPile and trickCards read game state.
			 discardPile =game.discardPile;
			 trickCards =game.trickCards;
			
			
			
			if(no==0){
						
					int leadRank=game.rankOf(game.pendingCards.get(0));
					
					for (int i = 0; i < game.discardPile.size(); i++) {
						if(game.discardPile.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
						randNum[s]=game.rankOf(game.discardPile.get(i));
						uttarCards[s]=game.discardPile.get(i);
						
						s++;
						int cardnum=game.rankOf(game.discardPile.get(i));
						int cardnum1=Integer.parseInt(getCard1[1]);
						
						}
					}
					
					s=0;
					for (int i =randNum.length-1; i >=0; i--) {
						if(randNum[i]==0)
							s++;
						if(randNum[i]>leadRank && randNum[i]<=14){
							game.pendingCards.set(1,uttarCards[i]);
							return uttarCards[i];
						}

					}
					
					if(s==15){
						markSpecialCard(1, getCard1[0]);
						s=0;
						for (int i =game.discardPile.size()-1; i >=0; i--) {
							if(!game.discardPile.get(i).contains(String.valueOf(game.placeholder)))
								s++;
							if(game.discardPile.get(i).contains(String.valueOf(game.placeholder))){
								game.pendingCards.set(1,game.discardPile.get(i));
								return game.discardPile.get(i);
							}
			
						}
						// This shortcut runs when ten pile cards lack the placeholder; with a
						// ten-card pile, that means none of them hold it.
						if(s==10){
							try{
							String lowee= game.lowestNotOfSuit(game.discardPile,String.valueOf(game.placeholder));
							game.pendingCards.set(1,lowee);
							return lowee;
							}catch(Exception e){
								
							}
						}else{
							s=0;
							for (int i =0; i <randNum.length; i++) {
								
								if(randNum[i]==0)
									s++;
								
							}
						}
					}
					if(s==14){
						for (int i = 0; i <game.discardPile.size(); i++) {
							
							if(game.discardPile.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
								
								game.pendingCards.set(1,game.discardPile.get(i));
								
								return game.discardPile.get(i);
							}
							
						}
						
					}else
					{
						game.pendingCards.set(1, game.lowestOfSuit(discardPile,game.suitOf(game.pendingCards.get(0))));
						return game.pendingCards.get(1);
					}
					
			}
			
			 // Mirrors the no==0 branch with the down buffers, comparing against the card in slot
			 // 1 instead of the lead.
			 if(no==1){
			
				int secondRank=game.rankOf(game.pendingCards.get(1));
				
				for (int i = 0; i < game.trickCards.size(); i++) {
					if(game.trickCards.get(i).contains(game.suitOf(game.pendingCards.get(1)))){
						downNum[s]=game.rankOf(game.trickCards.get(i));
						downCards[s]=game.trickCards.get(i);
				
						s++;
					}
				}
				
				s=0;
				for (int i =downNum.length-1; i >=0; i--) {
					if(downNum[i]==0)
						s++;
					if(downNum[i]>secondRank && downNum[i]<=14){
						game.pendingCards.set(2,downCards[i]);
						return downCards[i];
					}

				}
				
				
				if(s==15){
					markSpecialCard(2, game.suitOf(game.pendingCards.get(1)));
					s=0;
					
					for (int i =game.trickCards.size()-1; i >=0; i--) {
						if(!game.trickCards.get(i).contains(String.valueOf(game.placeholder)))
							s++;
						if(game.trickCards.get(i).contains(String.valueOf(game.placeholder))){
							game.pendingCards.set(2,game.trickCards.get(i));
							return game.trickCards.get(i);
						}
				
					}
					if(s==10){
						
						try{
						String lowee= game.lowestNotOfSuit(game.trickCards,String.valueOf(game.placeholder));
						game.pendingCards.set(2,lowee);
						return lowee;
						}catch(Exception e){
							
						}
					}else{
						s=0;
						for (int i =0; i <downCards.length; i++) {
							
							if(downNum[i]==0)
								s++;
							
						}
					}
				}
				  // A single trick card of slot 1's suit is played directly; with more than one,
				  // the lowest is played.
				  if(s==14){
						
						for (int i = 0; i <game.trickCards.size(); i++) {
							
							if(game.trickCards.get(i).contains(game.suitOf(game.pendingCards.get(1)))){
								game.pendingCards.set(2,game.trickCards.get(i));
								return game.pendingCards.get(2);
							}
							
						}
					}else{
						game.pendingCards.set(2, game.lowestOfSuit(trickCards,game.suitOf(game.pendingCards.get(1))));
							return game.pendingCards.get(2);
						}  
				  
			 }
			 s=0;
			return "N";
		}
	/**
	 * Fills slot 1 (q 0, from game.discardPile) or slot 2 (q 1, from game.trickCards) while the
	 * other two table slots may already hold cards. For q 0 the suit followed is slot 2's; for q 1
	 * it is slot 0's.
	 */
	public String selectCard(int q){
		
		s=0;

		
		resetCards(randNum, 1);
		resetCards(downNum, 2);
		
		
		getCard1=game.pendingCards.get(0).split("-");
		
		s=0;
if(q==0){
			 discardPile =game.discardPile;
			
			// The lead and slot 2 share a suit: first try to beat two table cards, otherwise play
			// low.
			if(game.suitOf(game.pendingCards.get(0)).equals(game.suitOf(game.pendingCards.get(2)))){
				for (int i =0; i <game.discardPile.size(); i++) {
					
					if(game.discardPile.get(i).contains(game.suitOf(game.pendingCards.get(2)))){
						randNum[s]=game.rankOf(game.discardPile.get(i));
						uttarCards[s]=game.discardPile.get(i);
						
						s++;
					}
					
				}
				
				s=0;
				for (int i =randNum.length-1; i >=0; i--) {
					if(randNum[i]==0)
						s++;
				}
				System.out.println("................btm....... "+s+"...."+randNum.length);
				// The pile has no card of that suit: record the suit in passedFlags and play the
				// last placeholder card in the pile, or fallbackCard if there is none.
				if(s==15){
					markSpecialCard(1, game.suitOf(game.pendingCards.get(2)));
					s=0;
					for (int i =game.discardPile.size()-1; i >=0; i--) {
						if(game.discardPile.get(i).contains(String.valueOf(game.placeholder))){
								game.pendingCards.set(1, game.discardPile.get(i));
								return game.discardPile.get(i);
							}
					}
					game.pendingCards.set(1,game.fallbackCard(discardPile));
					return game.pendingCards.get(1);
				}
				
				
				
				s=0;
				// take the first card that beats two of the cards already on the table
				for (int i =randNum.length-1; i >=0; i--) {
					// Entries of pendingCards that contain "N" are skipped. Example: lead rank 8,
					// slot 1 "N", slot 2 rank 11. A candidate 12 reaches beatCount 2 at slot 2 and
					// is played, while a 10 beats only the 8 and is passed over.
					int beatCount=0;
					for (int j = 0; j < game.pendingCards.size(); j++) {
						
					if(!game.pendingCards.get(j).contains("N")){	if(randNum[i]>game.rankOf(game.pendingCards.get(j)) && randNum[i]<=14){
							beatCount++;
						}
						if(beatCount==2){
							game.pendingCards.set(1,uttarCards[i]);
							return game.pendingCards.get(1);
						}
					}
				}
						
				}
			
			// No candidate beat two cards: play the lowest card of slot 2's suit if the pile has
			// one, otherwise fallbackCard.
			for (int i =0; i <game.discardPile.size(); i++) {
					if(game.discardPile.get(i).contains(game.suitOf(game.pendingCards.get(2)))){
						game.pendingCards.set(1,game.lowestOfSuit(discardPile, game.suitOf(game.pendingCards.get(2))));
				
						return game.pendingCards.get(1);
					}
					
				}
				game.pendingCards.set(1,game.fallbackCard(discardPile));
				
				return game.pendingCards.get(1);
			}
				
				// The suits differ. A non-matching card writes 0 and "N" at slot s without
				// advancing it, so the next match overwrites that slot and matches stay packed
				// from slot 0. A pile of [match A, other B, match C] leaves A in slot 0 and C in
				// slot 1.
				for (int i =0; i <game.discardPile.size(); i++) {
					if(game.discardPile.get(i).contains(game.suitOf(game.pendingCards.get(2)))){
						randNum[s]=game.rankOf(game.discardPile.get(i));
						uttarCards[s]=game.discardPile.get(i);
						
						s++;
					}else{
						randNum[s]=0;
						uttarCards[s]="N";
					}
					
				}
				
			
			s=0;
					for (int i =0; i <discardPile.size(); i++) {
						if(randNum[i]==0)
						s++;
				 		}
					
					// A count equal to the pile size means none of the pile holds the suit of
					// pendingCards[2]. A placeholder card is taken only if it outranks the lead;
					// otherwise fallbackCard decides.
					if(s==discardPile.size()){
				
					markSpecialCard(1, game.suitOf(game.pendingCards.get(2)));
					s=0;
					
					if(game.suitOf(game.pendingCards.get(0)).equals(String.valueOf(game.placeholder))){
						for (int i =discardPile.size()-1; i >=0; i--) {
					
							if(discardPile.get(i).contains(String.valueOf(game.placeholder))){
								if(game.rankOf(discardPile.get(i))> game.rankOf(game.pendingCards.get(0))){
									game.pendingCards.set(1,discardPile.get(i));
									return game.pendingCards.get(1);
								}
								
							}
			
						}
					}
					game.pendingCards.set(1,game.fallbackCard(discardPile));
					return game.pendingCards.get(1);
				}
					
					// At least one pile card holds slot 2's suit, so the lowest of them is played.
					game.pendingCards.set(1, game.lowestOfSuit(discardPile, game.suitOf(game.pendingCards.get(2))));
					
					return game.pendingCards.get(1);
			}
			
			
			
			 // Slot-2 counterpart of q 0, using the down buffers, doneFlags and trickCards. It
			 // follows slot 0's suit and treats slot 1 as the other table card.
			 if(q==1){
						DebugLog.print("////// uttarCards final 2  getcard2  .."+game.pendingCards);
						trickCards =game.trickCards;
					
					if(game.suitOf(game.pendingCards.get(0)).equals(game.suitOf(game.pendingCards.get(1)))){
						for (int i =0; i <game.trickCards.size(); i++) {
							
							if(game.trickCards.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
								downCards[s]=game.trickCards.get(i);
								
								downNum[s]=game.rankOf(game.trickCards.get(i));
								
								s++;
							}
							
						}
						
					
						s=0;
					for (int j =downNum.length-1; j >=0; j--) {
						
						if(downNum[j]==0)
							s++;
					}
						// No trick card of the lead suit: mark doneFlags and play the last
						// placeholder card, otherwise fallbackCard.
						if(s==15){
							markSpecialCard(2, game.suitOf(game.pendingCards.get(0)));
							s=0;
							for (int i =trickCards.size()-1; i >=0; i--) {
								if(trickCards.get(i).contains(String.valueOf(game.placeholder))){
										game.pendingCards.set(2,trickCards.get(i));
										return trickCards.get(i);
									}
			
							}
							game.pendingCards.set(2,game.fallbackCard(trickCards));
							return game.pendingCards.get(2);
						}
						
							s=0;
							// take the first card that beats two of the cards already on the table
							for (int i =downNum.length-1; i >=0; i--) {
								// Same two-card test as the q 0 branch, applied to downNum ranks
								// against every table entry that lacks "N".
								int beatCount=0;
								for (int j = 0; j < game.pendingCards.size(); j++) {
									
								if(!game.pendingCards.get(j).contains("N")){	if(downNum[i]>game.rankOf(game.pendingCards.get(j)) && downNum[i]<=14){
										beatCount++;
									}
									if(beatCount==2){
										game.pendingCards.set(2,downCards[i]);
										return downCards[i];
									}
								}
							}
									
							}
					
					// No candidate beat two cards: play the lowest trick card of the lead suit if
					// one exists, otherwise fallbackCard.
					for (int i = 0; i <trickCards.size(); i++) {
						
						
						if(trickCards.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
							game.pendingCards.set(2,game.lowestOfSuit(trickCards, game.suitOf(game.pendingCards.get(0))));
							return game.pendingCards.get(2);
						}
						
					}
					game.pendingCards.set(2,game.fallbackCard(trickCards));
					return game.pendingCards.get(2);
					}
					
					// Slots 0 and 1 differ in suit; matches are packed from slot 0 as in the q 0
					// branch.
					for (int i =0; i <trickCards.size(); i++) {
						if(trickCards.get(i).contains(game.suitOf(game.pendingCards.get(0)))){
							downNum[s]=game.rankOf(trickCards.get(i));
							downCards[s]=trickCards.get(i);
							
							s++;
						}else{
							downNum[s]=0;
							downCards[s]="N";
						}
						
					}
				
					s=0;
							for (int i =0; i <trickCards.size(); i++) {
							if(downNum[i]==0)
							s++;
							}
							
							// Ten empty slots among the first trickCards.size() entries; with a
							// ten-card pile, that means no card follows the lead suit.
							if(s==10){
						markSpecialCard(2, game.suitOf(game.pendingCards.get(0)));
								s=0;
								 // A placeholder card is played only when slot 1 is itself of the
								 // placeholder suit and that card outranks it.
								 if(game.suitOf(game.pendingCards.get(1)).equals(String.valueOf(game.placeholder))){
									 	for (int i =trickCards.size()-1; i >=0; i--) {
							
									 		if(trickCards.get(i).contains(String.valueOf(game.placeholder))){
									 			if(game.rankOf(trickCards.get(i))> game.rankOf(game.pendingCards.get(1))){
									 				game.pendingCards.set(2,trickCards.get(i));
									 				return trickCards.get(i);
									 			}
									 			
									 		}
											
									 	}
								 }
								  game.pendingCards.set(2,game.fallbackCard(trickCards));
									return game.pendingCards.get(2);
							}
								
								 // Otherwise the lowest trick card of the lead suit is played.
								 game.pendingCards.set(2,game.lowestOfSuit(trickCards, game.suitOf(game.pendingCards.get(0))));
									return game.pendingCards.get(2);
					
			}
			
			return "N";
			
	}
	
	// sets the flag of suit S/F/L/K in the flag set chosen by turn
	private void markSpecialCard(int turn, String shap) {
		// Any other turn value, or a suit outside the four letters, leaves both flag arrays
		// unchanged.
		if(turn==1){
		if(shap.equals("S"))
		{game.passedFlags[0]=true;}
		 if(shap.equals("F"))
		{game.passedFlags[1]=true;}
		 if(shap.equals("L"))
		{game.passedFlags[2]=true;}
		 if(shap.equals("K"))
			{game.passedFlags[3]=true;}
		}
		if(turn==2){
			if(shap.equals("S"))
			{game.doneFlags[0]=true;}
			 if(shap.equals("F"))
			{game.doneFlags[1]=true;}
			 if(shap.equals("L"))
			{game.doneFlags[2]=true;}
			 if(shap.equals("K"))
			{game.doneFlags[3]=true;}
			}
		}

	
	
	// prefers an ace, then a card backed by all higher cards of its suit, else a pick from the pile chosen by selector
	public String findCardIn(ArrayList<String> list,int selector) {

		 // count only decides which ace branch runs. Once a non-placeholder ace exists, the first
		 // one in list order is returned and nothing below is reached.
		 int count = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).contains("14")
					&& !list.get(i).contains(String.valueOf(game.placeholder))) {
				count++;
			}
		}
		if (count != 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).contains("14")
						&& !list.get(i).contains(String.valueOf(game.placeholder))) {
					return list.get(i);
				}
			}

		} else if (count == 0) {
			// With no plain ace, a placeholder-suit ace is taken instead.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).contains("14")
						&& list.get(i).contains(String.valueOf(game.placeholder))) {
					return list.get(i);

				}
			}

		}

		// Each rank test is a substring match on the card, and the higher cards are checked
		// through game.containsCard for that card's suit. For example, a 12 is returned only when
		// containsCard reports both 13 and 14 for its suit.
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).contains("13")) {
				if (game.containsCard(game.suitOf(list.get(i)), "14")) {
					return list.get(i);
				}
			}
			if (list.get(i).contains("12")) {
				if (game.containsCard(game.suitOf(list.get(i)), "13")) {
					if (game.containsCard(game.suitOf(list.get(i)), "14")) {
						return list.get(i);
					}
				}
			}
			if (list.get(i).contains("11")) {
				if (game.containsCard(game.suitOf(list.get(i)), "12")) {
					if (game.containsCard(game.suitOf(list.get(i)),
							"13")) {
						if (game.containsCard(game.suitOf(list.get(i)),
								"14")) {
							return list.get(i);
						}
					}
				}
			}
			if (list.get(i).contains("10")) {
				if (game.containsCard(game.suitOf(list.get(i)), "11")) {
					if (game.containsCard(game.suitOf(list.get(i)), "12")) {
						if (game.containsCard(game.suitOf(list.get(i)),
								"13")) {
							if (game.containsCard(game.suitOf(list.get(i)),
									"14")) {
								return list.get(i);
							}
						}
					}
				}
			}

		}

		// selector picks the game list searched for its highest placeholder-suit card: 0 for
		// discardPile, 1 for trickCards, 78 for hand. Any other value yields an empty string.
		if(selector==0){
			return game.highestOfSuit(game.discardPile, String.valueOf(game.placeholder));
		}else if(selector==1){
			return game.highestOfSuit(game.trickCards, String.valueOf(game.placeholder));
		}else if(selector==78){ 
			
			return game.highestOfSuit(game.hand, String.valueOf(game.placeholder));
		}else{
			return "";
		}
	}

	
	// clears the rank and card buffers chosen by selector (1 or 2)
	private void resetCards(int[] listToClear,int selector) {
		
		// Only listToClear's length is used, since the writes go to the buffers named by selector;
		// passing a 15-slot array keeps them in bounds. Any selector other than 1 or 2 clears
		// nothing.
		for (int i = 0; i < listToClear.length; i++) {
			if(selector==1){
				randNum[i]=0;
				uttarCards[i]="N";
				}
				else if(selector==2){
					downNum[i]=0;
					
					downCards[i]="N";
				}
		}
		
	}
	
}
